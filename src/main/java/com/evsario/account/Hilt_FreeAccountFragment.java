/*
 * Hilt base for FreeAccountFragment on top of BaseDialogFragment. Attaching wraps the host context
 * once, then injects the subclass through FreeAccountFragment_GeneratedInjector, the type the
 * generated component is cast to. getContext and both attach callbacks share that wrapper, while
 * the inflater gets its own wrapper so inflated views see the fragment's component. The
 * FragmentComponentManager is created lazily under componentLock and reused afterwards.
 */
package com.evsario.account;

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

public abstract class Hilt_FreeAccountFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * Taken from FragmentGetContextFix when the wrapper is built; true lets getContext keep
     * returning the wrapper after detach.
     */
    private boolean contextInjected = false;
    private final Object componentLock = new Object();
    /**
     * Volatile so the lock-free first check in getComponentManager sees a completely constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean fragmentInjected = false;

    Hilt_FreeAccountFragment() {
    }

    Hilt_FreeAccountFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, contextInjected is still false, so this always returns null
        // then.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper from an earlier attach must belong to this activity; a different activity
        // fails the check, because the old wrapper would otherwise be kept.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // Both attach overloads reach injectFragment, so fragmentInjected keeps injection to one
        // call per instance.
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses a wrapper built from the inflater itself, so views inflated for
        // this dialog get its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // The second null test inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment's dependencies only once.
    protected void injectFragment() {
        // The flag is set before injection runs, so an injection that throws is not attempted
        // again.
        if (!this.fragmentInjected) {
            this.fragmentInjected = true;
            ((FreeAccountFragment_GeneratedInjector) generatedComponent()).injectFreeAccountFragment((FreeAccountFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
