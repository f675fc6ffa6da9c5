// Stand-in for the mapper the data-binding compiler generates for the app (androidx.databinding,
// not served here): merges the app module's mapper, found by name, with those it depends on.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "com.oplus.fenlevia.app.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | LinkageError e) {
            // Generated code constructs it directly; a failure here is logged.
            android.util.Log.w("DataBinding", "no app mapper " + APP_MAPPER, e);
        }
    }
}
