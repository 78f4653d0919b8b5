package unnamed;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

/* Matisse's CaptureStrategy under its minified name (stand-in in stubs/libs/com/zhihu/matisse). */
public class xx0 extends CaptureStrategy {
    public xx0(boolean isPublic, String authority) {
        super(isPublic, authority);
    }
}
