/*
 * Adds Hilt injection to a plain androidx Fragment. Either onAttach overload builds a context
 * wrapper around the host context and then injects once through a lazily created component
 * manager. getContext and onGetLayoutInflater return wrapped contexts so that views and lookups
 * see the fragment component. The default ViewModel factory goes through Hilt's fragment factory.
 * inject casts this to SpecialOffersListFragment, so any other subclass type fails at that cast.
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base for {@link SpecialOffersListFragment}: wraps the fragment context and injects the fragment on attach.
 */
public abstract class SpecialOffersListFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    private boolean disableGetContext = false;
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    SpecialOffersListFragmentBase() {}

    SpecialOffersListFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Builds the wrapper only when none exists yet, and reads the disable flag once from the same
     * host context.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public Context getContext() {
        // With no host context, this returns null unless the flag cached by ensureContextWrapper
        // is set, in which case the existing wrapper is returned.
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
        // A wrapper kept from a previous attach must belong to this same activity, otherwise the
        // state check throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Injection follows wrapper creation, and the injected flag turns later attaches into
        // no-ops.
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
        // Clones the inflater onto a wrapped context so that inflated views reach the fragment
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's fragment factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: skip the lock once set, and re-check inside so that concurrent
        // first callers share one manager.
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
     * An overridable hook that getComponentManager invokes at most once for each fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    protected void inject() {
        // Setting the flag before the injector call means a thrown injection is never retried on a
        // later attach.
        if (!injected) {
            injected = true;
            ((SpecialOffersListFragmentInjector) generatedComponent()).injectSpecialOffersListFragment((SpecialOffersListFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
