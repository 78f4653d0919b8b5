/*
 * Single-method listener that is handed a Result object.
 */
package unnamed;

public interface Callback {
    void onResult(Result result);
}
