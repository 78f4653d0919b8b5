/*
 * Specializes vy0 and its nested vy0.a to PkWebFormFragment.
 */
package unnamed;

import com.welnetro.teacher.ui.kxkl.PkWebFormFragment;

public interface UserCallback extends vy0<PkWebFormFragment> {

    interface Listener extends vy0.a<PkWebFormFragment> { }

}
