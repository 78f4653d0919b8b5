package unnamed;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;

/*
 * JZXiang's TimePickerDialog under its minified name, handing on to the stand-in
 * (stubs/libs/com/jzxiang/pickerview). a = Builder, whose letters are a = build, b = setCallBack,
 * c = setCancelStringId, d = setCurrentMillseconds, e = setCyclic, f = setDayText,
 * g = setHourText, h = setMaxMillseconds, i = setMinMillseconds, j = setMinuteText,
 * k = setMonthText, l = setSureStringId, m = setThemeColor, n = setTitleStringId, o = setType,
 * p = setWheelItemTextNormalColor, q = setWheelItemTextSelectorColor, r = setWheelItemTextSize,
 * s = setYearText.
 */
public class ym0 extends TimePickerDialog {
    public ym0() {
    }

    public static class a extends TimePickerDialog.Builder {
        public ym0 a() {
            return into(new ym0());
        }

        public a b(jn0 callBack) {
            setCallBack(callBack);
            return this;
        }

        public a c(String text) {
            setCancelStringId(text);
            return this;
        }

        public a d(long millis) {
            setCurrentMillseconds(millis);
            return this;
        }

        public a e(boolean cyclic) {
            setCyclic(cyclic);
            return this;
        }

        public a f(String text) {
            setDayText(text);
            return this;
        }

        public a g(String text) {
            setHourText(text);
            return this;
        }

        public a h(long millis) {
            setMaxMillseconds(millis);
            return this;
        }

        public a i(long millis) {
            setMinMillseconds(millis);
            return this;
        }

        public a j(String text) {
            setMinuteText(text);
            return this;
        }

        public a k(String text) {
            setMonthText(text);
            return this;
        }

        public a l(String text) {
            setSureStringId(text);
            return this;
        }

        public a m(int color) {
            setThemeColor(color);
            return this;
        }

        public a n(String text) {
            setTitleStringId(text);
            return this;
        }

        public a o(Type type) {
            setType(type);
            return this;
        }

        public a p(int color) {
            setWheelItemTextNormalColor(color);
            return this;
        }

        public a q(int color) {
            setWheelItemTextSelectorColor(color);
            return this;
        }

        public a r(int size) {
            setWheelItemTextSize(size);
            return this;
        }

        public a s(String text) {
            setYearText(text);
            return this;
        }
    }
}
