package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.List;

import top.zibin.luban.Luban;

/*
 * Luban under its minified name, handing on to the stand-in (stubs/libs/top/zibin/luban):
 * h = with; on the builder i = load, h = get.
 */
public final class jr1 {
    private jr1() {
    }

    public static a h(Context context) {
        return new a(context);
    }

    public static final class a extends Luban.Builder {
        a(Context context) {
            super(context);
        }

        public a i(File file) {
            load(file);
            return this;
        }

        public List<File> h() throws IOException {
            return get();
        }
    }
}
