// Stand-in for the data binding base adapters' mapper, which is not served here: it has no layouts
// and no dependencies.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
