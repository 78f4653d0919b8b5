/*
 * Exposes one fixed int resource id as a static constant, assigned in the static initializer.
 */
package unnamed;

public final class ResourceIds {
    public static final int bgResId;

    static {
        bgResId = 2131231122;
    }
}
