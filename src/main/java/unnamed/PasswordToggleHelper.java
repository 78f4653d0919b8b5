/*
 * Switches an EditText between plain and masked text and sets the eye icon to match.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageButton;

import com.welnetro.teacher.R;

import java.util.Objects;

public final class PasswordToggleHelper {
    public static final void togglePasswordVisibility(EditText view, ImageButton iv) {
        // Only a field that is currently shown in plain text gets masked; any other
        // transformation, including none, is treated as masked and switched to plain.
        if (Objects.equals(view.getTransformationMethod(), HideReturnsTransformationMethod.getInstance())) {
            view.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Moves the cursor to the end of the text after the switch.
            view.setSelection(view.getText().length());
            // With a null button the text still toggles and only the icon change is skipped.
            if (iv == null) return;
            iv.setImageResource(R.drawable.ic_eyes_close);
        } else {
            view.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            view.setSelection(view.getText().length());
            if (iv == null) return;
            iv.setImageResource(R.drawable.ic_eyes_open);
        }
    }
}
