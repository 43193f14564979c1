/*
 * Hilt base for WhoAddedMeFragment, layered on BaseDialogFragment. On attach it builds one context
 * wrapper and injects the subclass through WhoAddedMeFragment_GeneratedInjector, to which the
 * generated component is cast. That wrapper is shared by getContext and both onAttach overloads,
 * and the layout inflater is cloned with its own wrapper for inflated views. generatedComponent is
 * backed by a FragmentComponentManager created lazily under componentLock.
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

public abstract class Hilt_WhoAddedMeFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Filled from FragmentGetContextFix once the wrapper exists; when true, getContext still
     * returns the wrapper after the host detaches.
     */
    private boolean contextInjected = false;
    /**
     * Volatile so the first, unlocked read in getComponentManager never sees a half-built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean fragmentInjected = false;
    private ContextWrapper contextWrapper;

    Hilt_WhoAddedMeFragment() {
        super();
    }

    Hilt_WhoAddedMeFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeContext() {
        // The wrapper is created only once, so a reattach reuses it; onAttach(Activity) therefore
        // checks that the activity matches.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host and contextInjected false, this returns null, which is always the case
        // before the first attach.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper existingWrapper = this.contextWrapper;
        // An existing wrapper must belong to the activity now attaching; a mismatch fails the
        // check below.
        boolean sameActivity = existingWrapper == null || FragmentComponentManager.findActivity(existingWrapper) == activity;
        Preconditions.checkState(
                sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // Both overloads call injectFragment, and fragmentInjected makes only the first call
        // inject.
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a wrapper of its own context, so inflated views resolve
        // this fragment's component.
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
        // The repeated null check under the lock ensures only one manager is created even when
        // threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment's dependencies only once.
    protected void injectFragment() {
        // The flag is raised first, so an injection that throws is not repeated on a later attach.
        if (!fragmentInjected) {
            fragmentInjected = true;
            ((WhoAddedMeFragment_GeneratedInjector) generatedComponent()).injectWhoAddedMeFragment((WhoAddedMeFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
