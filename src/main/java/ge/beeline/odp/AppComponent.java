/*
 * Declares the application-level component type by inheriting every interface it must expose: app
 * holders and providers, Hilt singleton entry points, GeneratedComponent and AppInjector, whose
 * injectApp BaseOdpApplication reaches by casting generatedComponent(). It adds no members, so a
 * concrete subclass has to implement every inherited method.
 */
package ge.beeline.odp;

import dagger.hilt.components.SingletonComponent;
import app.client.ClientProvider;
import com.evsario.letter_news.ScreenDataProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.component.DataGraph;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import ge.beeline.odp.dagger.AppDependencies;
import dagger.hilt.internal.GeneratedComponent;
import holders.StorageHolder;
import app.injection.DataSourceHolder;
import app.repo.ReportProvider;
import app.session.SessionHolder;

/**
 * app.component2.AppComponent is written fully qualified because its simple name is the same as
 * this class.
 */
public abstract class AppComponent implements
        // Application-specific
        StorageHolder,
        ReportProvider,
        DataGraph,
        DataSourceHolder,
        ScreenDataProvider,
        SessionHolder,
        app.component2.AppComponent,
        ClientProvider,
        entrypoint.AccumulatorsEntryPoint,
        // App managers
        SingletonComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent,
        AppInjector,
        // Dagger artifacts
        AppDependencies {
}
