package ge.beeline.odp;

/**
 * Builder of the ViewModelComponent that DaggerAppComponent implements.
 */
public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
}
