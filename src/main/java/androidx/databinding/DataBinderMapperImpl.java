/*
 * Registers the app package's generated mapper once, at construction, so layout lookups made
 * through this merged mapper can reach it.
 */
package androidx.databinding;

/**
 * What the data-binding compiler generates for the app: DataBindingUtil asks this mapper, which
 * asks the app's mapper and then the mappers from its collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pritator.app.DataBinderMapperImpl());
  }
}
