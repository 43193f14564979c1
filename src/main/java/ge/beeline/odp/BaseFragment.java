package ge.beeline.odp;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import entrypoints.RetainedScopeComponent;
import generated.ComponentHolder;

/**
 * Component combining the activity-retained entry points.
 */
public abstract class BaseFragment implements
        // App-managers
        RetainedScopeComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint,
        ComponentHolder {

}
