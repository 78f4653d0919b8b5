package unnamed;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

/* Matisse's CaptureStrategy under the alias AddAssessmentActivity uses (stand-in in stubs/libs). */
public class CaptureConfig extends CaptureStrategy {
    public CaptureConfig(boolean isPublic, String authority) {
        super(isPublic, authority);
    }
}
