package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

/*
 * Stand-in for data binding's base-adapters mapper: a small working stand-in written from the
 * app's calls (not from the library's source). It maps nothing and depends on nothing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
