package unnamed;

import com.zhihu.matisse.MimeType;

import java.util.Set;

/* Matisse's MimeType under the alias AddAssessmentActivity uses (an enum, so handed on). */
public final class MimeTypeSet {
    private MimeTypeSet() {
    }

    public static Set<MimeType> ofImage() {
        return MimeType.ofImage();
    }
}
