package ge.beeline.odp;

/**
 * Builder of the FragmentComponent that DaggerAppComponent implements.
 */
public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
}
