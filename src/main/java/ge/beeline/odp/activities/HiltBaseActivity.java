/*
 * Ties an activity to its Hilt activity component. The constructor registers a listener that
 * injects the activity's members once a context exists. The component manager is built lazily and
 * at most once, behind a lock. onCreate takes the saved-state holder from that manager and
 * onDestroy clears it, so the holder lasts for the activity's created lifetime. The default
 * ViewModel factory is wrapped so ViewModels come from the same component.
 */
package ge.beeline.odp.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.evsario.components.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked first read in getActivityComponentManager sees a fully built
     * manager when another thread created it.
     */
    private volatile ActivityComponentManager activityComponentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder componentManager;

    HiltBaseActivity() {
        registerContextListener();
    }

    // Injection runs as soon as a context is available to the activity.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltBaseActivity.this.injectActivity();
            }
        });
    }

    private void initComponentManager() {
        componentManager = getActivityComponentManager().getSavedStateHandleHolder();
        if (componentManager.isInvalid()) {
            componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager getActivityComponentManager() {
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                // Second check inside the lock, so two threads that both saw null do not each
                // build a manager.
                if (activityComponentManager == null) {
                    activityComponentManager = createActivityComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    protected ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // The flag is set before the call, so a failing injection is not retried. The component
        // must implement MainActivityInjector and this object must be a MainActivity at run time.
        if (!injected) {
            injected = true;
            ((MainActivityInjector) generatedComponent()).injectMainActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // componentManager is still null if onCreate never reached initComponentManager, and the
        // check keeps onDestroy from failing in that case.
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
