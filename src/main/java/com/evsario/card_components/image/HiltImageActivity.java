/*
 * Base activity that injects ImageActivity through Hilt. The constructors register a
 * context-available listener, which androidx fires during super.onCreate, so inject runs before
 * the subclass code that follows its super call. inject casts the component from a lazily built
 * ActivityComponentManager to ImageActivityInjector. After super.onCreate the
 * SavedStateHandleHolder is fetched and filled, and onDestroy clears it.
 */
package com.evsario.card_components.image;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltImageActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Plain object used only as the lock while componentManager is created.
     */
    private final Object component = new Object();

    private boolean injected = false;

    private void registerInjectionListener() {
        this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltImageActivity.this.inject();
            }
        });
    }

    private SavedStateHandleHolder componentManagerHolder;
    private volatile ActivityComponentManager componentManager;

    private void setupComponent() {
        this.componentManagerHolder = this.componentManager().getSavedStateHandleHolder();
        // Extras are supplied only when the holder reports itself invalid, so a valid holder keeps
        // what it already has.
        if (this.componentManagerHolder.isInvalid())
            this.componentManagerHolder.setExtras(this.getDefaultViewModelCreationExtras());
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (component) {
                // Rechecked inside the lock so concurrent callers end up with one manager; the
                // volatile field publishes it.
                if (componentManager == null)
                    componentManager = createComponentManager();
            }
        }

        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before the cast and call, so repeated or reentrant calls inject nothing.
            this.injected = true;
            ((ImageActivityInjector) generatedComponent()).injectImageActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    HiltImageActivity() {
        super();
        this.registerInjectionListener();
    }

    HiltImageActivity(int contentLayoutId){
        super(contentLayoutId);
        registerInjectionListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setupComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is null if the activity is destroyed before setupComponent ran, and this
        // check skips clear in that case.
        if (this.componentManagerHolder != null)
            this.componentManagerHolder.clear();
    }

}
