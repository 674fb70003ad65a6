/*
 * Registers one child mapper, AppDataBinderMapper, in the package-private constructor, so lookups
 * are answered through that child.
 */
package androidx.databinding;

/**
 * What the Android build generates for the app: DataBindingUtil creates this mapper, which reaches
 * the app's bindings through app.core.AppDataBinderMapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.core.AppDataBinderMapper());
  }
}
