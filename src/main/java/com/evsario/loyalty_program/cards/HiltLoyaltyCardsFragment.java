/*
 * Abstract dialog-fragment base that injects LoyaltyCardsFragment once it attaches. Both onAttach
 * overloads build the context wrapper if it is missing, then call injectIfNeeded. That method
 * casts the component from componentManager to LoyaltyCardsInjector and injects this instance as
 * the subclass. The manager is created lazily and only once, under componentLock. getContext,
 * onGetLayoutInflater and the default ViewModel factory are all wrapped so they resolve through
 * this fragment.
 */
package com.evsario.loyalty_program.cards;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltLoyaltyCardsFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Made once from the host context. Later attaches must come from the same activity, as checked
     * in onAttach(Activity).
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read when the wrapper is built. It decides whether a detached fragment's getContext returns
     * null or the wrapper.
     */
    private boolean disableGetContext = false;
    private final Object componentLock = new Object();
    /**
     * Ensures the injector runs at most once per instance across repeated or overlapping attach
     * calls.
     */
    private boolean injected = false;
    HiltLoyaltyCardsFragment() {
        super();
    }
    HiltLoyaltyCardsFragment(final int contentLayoutId) {
        super(contentLayoutId);
    }
    private void initContextWrapper() {
        // Guarded by null, so repeated calls keep the first wrapper and flag.
        if ((this.contextWrapper == null)) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override()
    public Context getContext() {
        // A detached fragment with the flag false returns null here. With the flag true, execution
        // falls through to the wrapper.
        if (((super.getContext() == null) && (! this.disableGetContext))) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }
    @Override()
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on the first attach, when no wrapper exists yet. It throws if the existing
        // wrapper's activity is not the one now attaching.
        dagger.hilt.internal.Preconditions.checkState(((contextWrapper == null) || (FragmentComponentManager.findActivity(contextWrapper) == activity)), "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
        initContextWrapper();
        injectIfNeeded();
    }
    @Override()
    public void onAttach(final Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }
    @Override()
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone get a context wrapped around this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
    @Override()
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
    @Override()
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on the volatile field, so only one manager is created even under
        // concurrent calls.
        if ((this.componentManager == null)) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if ((this.componentManager == null)) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
    /**
     * Hook for subclasses, invoked at most once per instance by componentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    protected void injectIfNeeded() {
        if ((this.injected == false)) {
            // Set before injecting, so a nested call during injection returns without injecting
            // again.
            this.injected = true;
            ((LoyaltyCardsInjector) (this.generatedComponent())).injectLoyaltyCardsFragment(((LoyaltyCardsFragment) (dagger.hilt.internal.UnsafeCasts.unsafeCast(this))));
        }
    }
}
