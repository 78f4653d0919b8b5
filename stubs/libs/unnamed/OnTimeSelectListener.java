package unnamed;

import java.util.Date;

/* The listener ReadPapersFragment sets on TimePicker: called with the time on each wheel change. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date);
}
