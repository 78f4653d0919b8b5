/*
 * Callback that receives two boolean values whenever a state changes.
 */
package unnamed;

public interface BoolChangeListener {
    void onStateChanged(boolean first, boolean second);
}
