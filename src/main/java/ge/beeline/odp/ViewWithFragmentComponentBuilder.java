package ge.beeline.odp;

/**
 * Builder of the ViewWithFragmentComponent that DaggerAppComponent implements.
 */
public interface ViewWithFragmentComponentBuilder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
}
