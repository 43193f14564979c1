package ge.beeline.odp;

/**
 * Builder of the ServiceComponent that DaggerAppComponent implements.
 */
public interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
}
