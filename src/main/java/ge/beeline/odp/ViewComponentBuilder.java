package ge.beeline.odp;

/**
 * Builder of the ViewComponent that DaggerAppComponent implements.
 */
public interface ViewComponentBuilder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
}
