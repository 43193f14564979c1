/*
 * Adds Hilt injection to a splash activity built on BaseActivity. The constructor registers a
 * context-available listener, so inject runs once the activity gains a context, and the injected
 * flag limits it to one pass. onCreate fetches the saved-state holder from the lazily created
 * component manager and gives it creation extras when the holder is invalid. onDestroy clears that
 * holder. The same manager backs generatedComponent, and the ViewModel factory is routed through
 * Hilt.
 */
package com.evsario.splash.presentation;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evsario.components.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Hilt base for {@link SplashScreenActivity}: injects the activity once a context is available.
 */
public abstract class SplashScreenBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder componentHolder;
    private final Object componentManagerLock;
    private boolean injected;

    SplashScreenBaseActivity() {
        componentManagerLock = new Object();
        injected = false;
        // Registered during construction so the listener is in place before the activity reports
        // its context.
        registerInjectionCallback();
    }
    private void registerInjectionCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
    /**
     * Caches the holder for onDestroy, and supplies ViewModel creation extras only when the holder
     * reports itself invalid.
     */
    private void injectIfNeeded() {
        componentHolder = getComponentManager().getSavedStateHandleHolder();
        if (componentHolder.isInvalid()) {
            componentHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the inner check stops two first callers from each building a
        // manager.
        if (componentManager == null) {
            Object lock;
            lock = this.componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is null when onCreate never reached injectIfNeeded, so there is nothing to
        // clear.
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
    protected void inject() {
        // The flag is set before the injector call, so a thrown injection is not retried.
        if (!injected) {
            injected = true;
            ((SplashScreenActivityInjector) generatedComponent()).injectSplashScreenActivity((SplashScreenActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
