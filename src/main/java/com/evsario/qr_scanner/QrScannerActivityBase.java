/*
 * Wires an activity into Hilt. The constructor registers a listener that injects the
 * QrScannerActivity subclass one time, using a component from a lazily created
 * ActivityComponentManager. In onCreate the activity fetches the manager's SavedStateHandleHolder,
 * hands it ViewModel creation extras when the holder reports invalid, and keeps it so onDestroy
 * can clear it. ViewModels come from a factory that combines Hilt with the superclass default.
 */
package com.evsario.qr_scanner;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseActivity;


public abstract class QrScannerActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Stays null until onCreate runs initComponentManager, which is why onDestroy checks it.
     */
    private SavedStateHandleHolder componentManagerHolder;
    private volatile ActivityComponentManager activityComponentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    /**
     * Registering in the constructor puts the listener in place before any lifecycle callback can
     * fire.
     */
    QrScannerActivityBase() {
        registerInjectionListener();
    }

    // Injects as soon as a context becomes available to the activity.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                QrScannerActivityBase.this.injectOnce();
            }
        });
    }

    protected void injectOnce() {
        if (this.injected) {
            return;
        }
        // Set before injecting, so a failed injection is not retried.
        this.injected = true;
        ((QrScannerActivityComponent) generatedComponent()).injectQrScannerActivity((QrScannerActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }

    public final ActivityComponentManager getActivityComponentManager() {
        // The unlocked check skips the lock once the volatile field is set; the locked recheck
        // keeps creation to a single manager.
        if (this.activityComponentManager == null) {
            synchronized (this.lock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = createActivityComponentManager();
                }
            }
        }
        return this.activityComponentManager;
    }

    /**
     * Called at most once per instance, by getActivityComponentManager; subclasses may override
     * it.
     */
    protected ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void initComponentManager() {
        SavedStateHandleHolder holder = getActivityComponentManager().getSavedStateHandleHolder();
        this.componentManagerHolder = holder;
        // getDefaultViewModelCreationExtras() is passed on only when holder.isInvalid() returns true.
        if (holder.isInvalid()) {
            this.componentManagerHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs only after super.onCreate has returned.
        initComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.componentManagerHolder;
        // Null if onCreate never reached initComponentManager; otherwise the holder is cleared
        // when the activity is destroyed.
        if (holder != null) {
            holder.clear();
        }
    }
}
