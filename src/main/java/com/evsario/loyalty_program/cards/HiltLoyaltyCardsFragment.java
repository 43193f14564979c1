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

abstract class HiltLoyaltyCardsFragment extends BaseDialogFragment implements H6.b_2 {
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContext = false;
    private final Object componentLock = new Object();
    private boolean injected = false;
    HiltLoyaltyCardsFragment() {
        super();
    }
    HiltLoyaltyCardsFragment(final int contentLayoutId) {
        super(contentLayoutId);
    }
    /**
     * Runs only while no wrapper exists, so the first parent context seen decides the wrapper for
     * good.
     */
    private void initContextWrapper() {
        if ((this.contextWrapper == null)) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.J(), this);
            this.disableGetContext = D6.a_2.a(super.J());
        }
    }
    @Override()
    public Context J() {
        // Returns null when the parent has no context, unless the flag captured in
        // initContextWrapper is set.
        if (((super.J() == null) && (! this.disableGetContext))) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }
    @Override()
    public void K0(final Activity activity) {
        super.K0(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // A repeat attach succeeds only when it comes from the same activity as the existing
        // wrapper. A different activity fails with this message.
        H6.c_2.c(((contextWrapper == null) || (FragmentComponentManager.findActivity(contextWrapper) == activity)), "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
        initContextWrapper();
        // Injection is requested from both attach overrides and runs once, guarded by injected.
        injectIfNeeded();
    }
    @Override()
    public void L0(final Context context) {
        super.L0(context);
        initContextWrapper();
        injectIfNeeded();
    }
    @Override()
    public LayoutInflater X0(final Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.X0(savedInstanceState);
        // The returned inflater is a clone whose context is wrapped for this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
    @Override()
    public final Object f() {
        return this.componentManager().f();
    }
    @Override()
    public ViewModelProvider.Factory j() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.j());
    }
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field. createComponentManager runs at most once
        // even under concurrent calls.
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
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    protected void injectIfNeeded() {
        if ((this.injected == false)) {
            // Set first, so re-entrant calls skip injection. An exception during injection leaves
            // the flag set and is not retried.
            this.injected = true;
            ((LoyaltyCardsInjector) (this.f())).injectFragment(((LoyaltyCardsFragment) (H6.d_2.a(this))));
        }
    }
}
