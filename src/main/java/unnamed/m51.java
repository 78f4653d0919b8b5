package unnamed;

/** Kotlin's {@code kotlin.Unit} under its minified name; {@code a} = INSTANCE. kotlin.Unit is final, so this is a class of its own. */
public final class m51 {
    public static final m51 a = new m51();

    private m51() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
