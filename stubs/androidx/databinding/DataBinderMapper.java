// Stand-in for the data binding runtime, which is not served here: a mapper that lists the
// mappers it depends on (none unless a subclass says so).
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
