package app.di;

/**
 * This interface declares no members. DaggerAppComponent implements it and is what build()
 * returns.
 */
public interface AppComponent {
}
