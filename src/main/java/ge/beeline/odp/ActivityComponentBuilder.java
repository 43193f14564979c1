package ge.beeline.odp;

/**
 * Builder of the ActivityComponent that DaggerAppComponent implements.
 */
public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
}
