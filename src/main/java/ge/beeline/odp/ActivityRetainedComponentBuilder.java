package ge.beeline.odp;

/**
 * Builder of the ActivityRetainedComponent that DaggerAppComponent implements.
 */
public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
}
