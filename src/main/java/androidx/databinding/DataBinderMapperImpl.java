/*
 * Lets DataBindingUtil find this app's layout bindings by merging the app package's mapper into
 * its lookup.
 */
package androidx.databinding;

/** DataBindingUtil instantiates this class by name; the data binding compiler would generate it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.eldavia.autopaste.DataBinderMapperImpl());
    }
}
