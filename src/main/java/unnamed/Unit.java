package unnamed;

/** Kotlin's {@code kotlin.Unit} as the compiled code reads it; {@code a} = INSTANCE. kotlin.Unit is final, so this is a class of its own. */
public final class Unit {
    public static final Unit a = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
