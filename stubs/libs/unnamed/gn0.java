package unnamed;

import com.jzxiang.pickerview.data.Type;

/* JZXiang's TimePickerDialog Type under its minified name (an enum, so its constant is handed on). */
public final class gn0 {
    public static final Type ALL = Type.ALL;

    private gn0() {
    }
}
