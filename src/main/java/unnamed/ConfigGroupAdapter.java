package unnamed;

/** The criteria groups of a saved assessment (read-only details screen): the rows of ConfigAdapter. */
public final class ConfigGroupAdapter extends ConfigAdapter {
}
