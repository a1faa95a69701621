package androidx.databinding;

/**
 * Normally generated: DataBindingUtil creates this class by name and asks it for bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.health.wearwatch.DataBinderMapperImpl());
  }
}
