/*
 * Abstract base holding a fixed name and a mutable callback that stays null until assigned.
 */
package unnamed;

public abstract class NamedTask {

    protected final String name;
    public Runnable callback = null;

    public NamedTask(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

}
