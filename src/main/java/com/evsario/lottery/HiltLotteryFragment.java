/*
 * Abstract dialog-fragment base that injects dependencies into LotteryFragment when it attaches.
 * Each onAttach overload ensures a single context wrapper exists, then calls injectIfNeeded. That
 * method takes the lazily created component, casts it to LotteryInjector and passes this instance
 * cast to LotteryFragment. componentManager creates its manager once under componentLock.
 * getContext, the layout inflater and the ViewModel factory are all routed through Hilt helpers
 * bound to this fragment.
 */
package com.evsario.lottery;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltLotteryFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created once from the host context and reused. The activity check in onAttach(Activity)
     * compares against it.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    /**
     * Captured when the wrapper is built. While false, a detached fragment's getContext returns
     * null.
     */
    private boolean disableGetContext = false;
    private final Object componentLock = new Object();
    /**
     * Stops a second injection when onAttach runs again or through the other overload.
     */
    private boolean injected = false;
    HiltLotteryFragment() {
        super();
    }
    HiltLotteryFragment(final int contentLayoutId) {
        super(contentLayoutId);
    }
    private void initContextWrapper() {
        // Only the first call creates the wrapper and reads the flag; later calls do nothing.
        if ((this.contextWrapper == null)) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override()
    public Context getContext() {
        // Example: after detach, with the flag false, callers get null rather than the old
        // wrapper. With the flag true, they still get the wrapper.
        if (((super.getContext() == null) && (! this.disableGetContext))) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }
    @Override()
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Throws only when an existing wrapper's activity differs from the activity now attaching,
        // which happens when one instance is reattached to another activity.
        dagger.hilt.internal.Preconditions.checkState(((contextWrapper == null) || (FragmentComponentManager.findActivity(contextWrapper) == activity)), "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
        this.initContextWrapper();
        this.injectIfNeeded();
    }
    @Override()
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.injectIfNeeded();
    }
    @Override()
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater inflates views with a context wrapped around this fragment.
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
        // The volatile field and the second check inside the lock make sure at most one manager is
        // created, even if threads race here.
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
    /**
     * Called only from componentManager, and only while its field is still null.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    protected void injectIfNeeded() {
        if ((injected == false)) {
            // Marked first, so a reentrant call during injection sees true and returns.
            injected = true;
            ((LotteryInjector) (this.generatedComponent())).injectLotteryFragment(((LotteryFragment) (UnsafeCasts.unsafeCast(this))));
        }
    }
}
