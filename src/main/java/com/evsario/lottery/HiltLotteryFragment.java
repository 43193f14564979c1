package com.evsario.lottery;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltLotteryFragment extends BaseDialogFragment implements H6.b_2 {
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContext = false;
    private final Object componentLock = new Object();
    private boolean injected = false;
    HiltLotteryFragment() {
        super();
    }
    HiltLotteryFragment(final int contentLayoutId) {
        super(contentLayoutId);
    }
    /**
     * Created on the first call only, from the parent context at that moment. Later parent context
     * changes do not replace it.
     */
    private void initContextWrapper() {
        if ((this.contextWrapper == null)) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.J(), this);
            this.disableGetContext = D6.a_2.a(super.J());
        }
    }
    @Override()
    public Context J() {
        // With no parent context this returns null, unless the flag captured during wrapper
        // creation is set.
        if (((super.J() == null) && (! this.disableGetContext))) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }
    @Override()
    public void K0(final Activity activity) {
        super.K0(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Re-attach is accepted only for the activity the existing wrapper belongs to. Attaching
        // to another activity fails this check.
        H6.c_2.c(((contextWrapper == null) || (FragmentComponentManager.findActivity(contextWrapper) == activity)), "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
        this.initContextWrapper();
        // Both attach overrides reach this; injection still happens only once.
        this.injectIfNeeded();
    }
    @Override()
    public void L0(final Context context) {
        super.L0(context);
        this.initContextWrapper();
        this.injectIfNeeded();
    }
    @Override()
    public LayoutInflater X0(final Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.X0(savedInstanceState);
        // Inflation goes through a cloned inflater whose context is wrapped for this fragment.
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
        // The volatile read outside the lock skips locking once the manager exists. The re-check
        // inside the lock stops two threads from both creating one.
        if ((componentManager == null)) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if ((componentManager == null)) {
                    componentManager = this.createComponentManager();
                }
            }
        }
        return componentManager;
    }
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    protected void injectIfNeeded() {
        if ((injected == false)) {
            // Marked before injecting, so re-entry does nothing. A failed injection is not
            // attempted again.
            injected = true;
            ((LotteryInjector) (this.f())).injectFragment(((LotteryFragment) (H6.d_2.a(this))));
        }
    }
}
