package app.di;

/**
 * The application-wide component kept in MyApplication.appComponent; its users cast it to
 * DaggerDataComponent for the Context and LocalStore providers.
 */
public interface AppDependencies {
}
