/*
 * Gives Matisse's image picker the short names the app calls. b wraps an Activity and a opens a
 * Creator for a set of MIME types. Each Creator setter records one option and returns the same
 * builder for chaining, and d ends the chain by launching the picker. e reads the chosen paths
 * back from the result Intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;
import java.util.Set;

/*
 * Matisse under its minified name, handing on to the stand-in (stubs/libs/com/zhihu/matisse):
 * b = from, a = choose, e = obtainPathResult. The SelectionCreator it returns takes a = capture,
 * b = captureStrategy, c = countable, d = forResult, e = gridExpectedSize, f = imageEngine,
 * g = maxOriginalSize, h = maxSelectable, i = originalEnable, j = restrictOrientation,
 * k = showSingleMediaType, l = thumbnailScale.
 */
public class ix0 extends Matisse {
    ix0(Activity activity) {
        super(activity);
    }

    public static ix0 b(Activity activity) {
        return new ix0(activity);
    }

    public static List<String> e(Intent data) {
        return obtainPathResult(data);
    }

    public Creator a(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new Creator(this, mimeTypes, mediaTypeExclusive);
    }

    public static final class Creator extends SelectionCreator {
        Creator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
            super(matisse, mimeTypes, mediaTypeExclusive);
        }

        public Creator a(boolean enable) {
            capture(enable);
            return this;
        }

        public Creator b(CaptureStrategy captureStrategy) {
            captureStrategy(captureStrategy);
            return this;
        }

        public Creator c(boolean countable) {
            countable(countable);
            return this;
        }

        public void d(int requestCode) {
            forResult(requestCode);
        }

        public Creator e(int size) {
            gridExpectedSize(size);
            return this;
        }

        public Creator f(ImageEngine imageEngine) {
            imageEngine(imageEngine);
            return this;
        }

        public Creator g(int size) {
            maxOriginalSize(size);
            return this;
        }

        public Creator h(int maxSelectable) {
            maxSelectable(maxSelectable);
            return this;
        }

        public Creator i(boolean enable) {
            originalEnable(enable);
            return this;
        }

        public Creator j(int orientation) {
            restrictOrientation(orientation);
            return this;
        }

        public Creator k(boolean showSingleMediaType) {
            showSingleMediaType(showSingleMediaType);
            return this;
        }

        public Creator l(float scale) {
            thumbnailScale(scale);
            return this;
        }
    }
}
