package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil looks up by this name; an app's build
 * normally generates it. It merges the module mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lib.core.DataBinderMapperImpl());
    }
}
