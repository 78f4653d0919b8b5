package androidx.databinding;

import java.util.Collections;
import java.util.List;

/*
 * Stand-in for androidx data binding's DataBinderMapper: a small working stand-in written from the
 * app's calls (not from the library's source). The app's generated mapper names the mappers of
 * the modules it depends on; the app binds no layouts.
 */
public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
