/*
 * Mutable holder for one AppConfig reference, which stays null until a caller assigns it.
 */
package unnamed;

public final class ConfigHolder {
    public AppConfig config;
    public ConfigHolder() {
    }
}
