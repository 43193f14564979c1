/*
 * Adds Hilt injection to a dialog fragment built on BaseDialogFragment. Either onAttach overload
 * builds a context wrapper around the host context and then injects the fragment through the
 * component manager, which is created lazily. getContext and onGetLayoutInflater hand out wrapped
 * contexts, so lookups and inflated views reach the fragment component. The default ViewModel
 * factory is routed through Hilt's fragment factory. inject casts this to SpecialOfferFragment, so
 * a subclass of any other type fails at that cast.
 */
package com.evsario.special_offers.presentation;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base for {@link SpecialOfferFragment}: wraps the fragment context and injects the fragment on attach.
 */
public abstract class SpecialOfferFragmentBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    private boolean disableGetContext = false;
    /**
     * Volatile so that the unlocked null check in getComponentManager sees a fully built instance.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    SpecialOfferFragmentBase() {}

    SpecialOfferFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Creates the wrapper only on the first call. Later calls keep it, and the disable flag is
     * read once from the same host context.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public Context getContext() {
        // When detached, this returns null unless the flag read in ensureContextWrapper is set, in
        // which case the wrapper is returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
    @Override
    public void onAttach(Activity activity)  {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when a wrapper kept from an earlier attach belongs to a different activity, since
        // the wrapper and component are tied to the first host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Runs after the wrapper exists, and the injected flag makes repeat attaches skip the
        // work.
        inject();
    }
    @Override
    public void onAttach(Context context)  {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a wrapped context so that inflated views resolve the fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's fragment factory, which serves as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check avoids the lock once the manager exists, and the
        // inner check stops two first callers from each creating one.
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
    /**
     * An overridable hook that getComponentManager calls at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    protected void inject() {
        // The flag is set before the injector call, so a later attach never injects again, even if
        // the first attempt threw.
        if (!injected) {
            injected = true;
            ((SpecialOfferFragmentInjector) generatedComponent()).injectSpecialOfferFragment((SpecialOfferFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
