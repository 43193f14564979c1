package ge.beeline.odp;

import appentry.AppEntryPoint;
import app.client.ClientProvider;
import com.evsario.letter_news.ScreenDataProvider;
import compat.FragmentContext;
import app.component.DataGraph;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import ge.beeline.odp.dagger.AppDependencies;
import generated.ComponentHolder;
import holders.StorageHolder;
import app.injection.DataSourceHolder;
import network.NetworkHolder;
import app.repo.ReportProvider;
import resources.ResourceHolder;
import app.session.SessionHolder;

/**
 * Abstract and bodiless, it only gathers the application-level interfaces into one type, so
 * removing one from this list drops it from the type. AppInjector is among them, the type
 * BaseOdpApplication casts its generated component to.
 */
public abstract class AppComponent implements
        // Application-specific
        StorageHolder,
        ReportProvider,
        DataGraph,
        DataSourceHolder,
        ScreenDataProvider,
        SessionHolder,
        NetworkHolder,
        ClientProvider,
        ResourceHolder,
        // App managers
        AppEntryPoint,
        FragmentContext.ContextHolder,
        ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        ComponentHolder,
        AppInjector,
        // Dagger artifacts
        AppDependencies {
}
