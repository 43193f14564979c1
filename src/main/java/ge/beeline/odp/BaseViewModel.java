package ge.beeline.odp;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import entrypoints.ViewModelScopeComponent;
import generated.ComponentHolder;

/**
 * Component for view models.
 */
public abstract class BaseViewModel implements
        // App managers
        ViewModelScopeComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        ComponentHolder {

}
