package unnamed;

import android.content.Context;

import top.zibin.luban.Luban;

/* Luban under the alias AddAssessmentActivity uses, handing on to the stand-in (stubs/libs). */
public final class ImageCompressor {
    private ImageCompressor() {
    }

    public static Luban.Builder with(Context context) {
        return Luban.with(context);
    }
}
