/*
 * Base activity that wires Hilt field injection into an AppCompatActivity. The constructors
 * register a listener that injects once the activity's context is available. onCreate then takes a
 * SavedStateHandleHolder from the lazily built ActivityComponentManager, and onDestroy clears that
 * holder. The single component manager also backs generatedComponent and the ViewModel factory.
 */
package com.evsario.happy.presentation;


import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class HappyBaseActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Despite its name, this holds the SavedStateHandleHolder that onCreate sets, and it stays
     * null until then.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManager;
    private final Object componentLock = new Object();
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager generatedComponentManager;
    /**
     * Makes injectOnce inject at most once per instance, however many times the context listener
     * fires.
     */
    private boolean injected = false;

    HappyBaseActivity() {
        registerContextListener();
    }

    HappyBaseActivity(int layoutId) {
        super(layoutId);
        registerContextListener();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                // The second check inside the lock stops two threads that both saw null from
                // building two managers.
                if (generatedComponentManager == null) {
                    generatedComponentManager = createComponentManager();
                }
            }
        }

        return generatedComponentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a call made during injection does nothing. The
            // cast below throws ClassCastException unless this is a HappyWebActivity and the
            // component implements HappyWebActivityInjector.
            injected = true;
            ((HappyWebActivityInjector) generatedComponent())
                    .injectHappyWebActivity((HappyWebActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps super's factory so ViewModels can be supplied from the activity component, and the
        // default factory is the delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is null if onCreate never reached setUpComponent, and then clearing is
        // skipped.
        if (componentManager != null) {
            componentManager.clear();
        }
    }

    // Injects as soon as a context becomes available to the activity
    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    private void setUpComponent() {
        componentManager = getComponentManager().getSavedStateHandleHolder();
        // An invalid holder gets the activity's default ViewModel creation extras before anything
        // reads from it.
        if (componentManager.isInvalid()) {
            componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }
}
