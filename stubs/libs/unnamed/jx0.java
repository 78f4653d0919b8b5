package unnamed;

import com.zhihu.matisse.MimeType;

import java.util.Set;

/* Matisse's MimeType under its minified name (an enum, so handed on): g = ofImage. */
public final class jx0 {
    private jx0() {
    }

    public static Set<MimeType> g() {
        return MimeType.ofImage();
    }
}
