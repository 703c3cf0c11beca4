package androidx.databinding;

/**
 * What the data binding compiler generates for the app: the mapper that DataBindingUtil loads,
 * merging the app's own mapper (com.prirevel.app.DataBinderMapperImpl) and the mappers it lists
 * in collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.prirevel.app.DataBinderMapperImpl());
  }
}
