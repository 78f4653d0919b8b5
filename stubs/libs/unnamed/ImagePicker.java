package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.Matisse;

import java.util.List;

/* Matisse under the alias AddAssessmentActivity uses, handing on to the stand-in (stubs/libs). */
public final class ImagePicker {
    private ImagePicker() {
    }

    public static Matisse from(Activity activity) {
        return Matisse.from(activity);
    }

    public static List<String> obtainPathResult(Intent data) {
        return Matisse.obtainPathResult(data);
    }
}
