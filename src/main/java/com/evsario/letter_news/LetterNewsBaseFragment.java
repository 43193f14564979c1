/*
 * Base dialog fragment that hooks Hilt injection into a LetterNewsListFragment. On attach, it
 * wraps the host context in a component-aware ContextWrapper, which it keeps for getContext and
 * for cloning layout inflaters, and then injects once. The FragmentComponentManager is built
 * lazily under double-checked locking and backs generatedComponent and the ViewModel factory.
 */
package com.evsario.letter_news;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class LetterNewsBaseFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Built on the first initializeContext call and never replaced, so every getContext after
     * attach returns this same wrapper.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked read in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Becomes true only if FragmentGetContextFix is disabled for the host context. In that case
     * getContext still returns the wrapper after detach instead of null.
     */
    private boolean contextChecked = false;
    private final Object componentLock = new Object();
    /**
     * Keeps inject from running twice when both onAttach overloads fire.
     */
    private boolean injected = false;

    LetterNewsBaseFragment() {
    }

    LetterNewsBaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public Context getContext() {
        // Without a base context and without the flag, this matches a plain fragment and returns
        // null.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }

        initializeContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A kept wrapper must point at the same activity; reattaching to another activity fails
        // here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // On AndroidX, super.onAttach(context) calls onAttach(Activity) when a host activity
        // exists, so the wrapper and injection are usually done there first. These two calls are
        // then no-ops.
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle paramBundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(paramBundle);
        // The inflater is cloned with a component-aware wrapper so inflated views can reach this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps super's factory so ViewModels can come from the fragment component, falling back
        // to the default.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // A second check under the lock stops two threads that both saw null from building
                // two managers.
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

    private void initializeContext() {
        if (componentContext == null) {
            // The wrapper and the flag are computed once, on the first call with a base context.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting so a repeat call does nothing. The cast fails
            // unless this is a LetterNewsListFragment and the component implements
            // LetterNewsListFragmentInjector.
            injected = true;
            ((LetterNewsListFragmentInjector) generatedComponent()).injectLetterNewsListFragment((LetterNewsListFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
