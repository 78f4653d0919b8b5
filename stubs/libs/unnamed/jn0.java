package unnamed;

import com.jzxiang.pickerview.listener.OnDateSetListener;

/* JZXiang's TimePickerDialog OnDateSetListener under its minified name (stand-in in stubs/libs). */
public interface jn0 extends OnDateSetListener {
}
