/*
 * Adds Hilt setup to a fragment. On attach it wraps the host context once and has the generated
 * component inject the concrete DesignFragment, at most once per instance. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory each return a Hilt-aware version, so
 * views and view models made for this fragment go through the same component. The component
 * manager is created lazily on first use and shared by generatedComponent and injectFragment. The
 * wrapper is built from the superclass context, so getContext gives a usable result only once the
 * fragment has been attached.
 */
package com.evsario.change_design;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseDesignFragment
        extends Fragment
        implements GeneratedComponentManager<Object> {

    @Override
    public Context getContext() {
        // When the superclass has no context (before attach, or after detach) and
        // hiltContextAvailable is false, null is returned. When the flag is true, the wrapper
        // cached at attach is returned even after the superclass context is gone.
        if (super.getContext() == null && !hiltContextAvailable) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }
    /**
     * Built once from the superclass context and never cleared, so a later attach and getContext
     * after detach both reuse it.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set when the wrapper is built, from FragmentGetContextFix.isFragmentGetContextFixDisabled.
     * getContext reads it only when the superclass context is null.
     */
    private boolean hiltContextAvailable = false;

    /**
     * The field is volatile, so the unlocked first check in componentManager sees either null or a
     * fully built manager. componentManagerLock guards the second check.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();

    /**
     * Shared by both onAttach overloads, so a repeat attach does not inject a second time.
     */
    private boolean fragmentInjected = false;

    BaseDesignFragment() {
        super();
    }

    BaseDesignFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity. Otherwise the
        // check fails, because the cached wrapper and the injected fields would still refer to the
        // old one.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // The wrapper is made before injection, in the same order as the Context overload.
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater handed out is a clone bound to a Hilt context wrapper around the original
        // inflater, so views inflated for this fragment can reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // super.getContext is used here because this.getContext would call
            // ensureContextWrapper again while contextWrapper is still null, recursing without
            // end.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Lazily creates the component manager, guarded by double-checked locking.
     *
     * @return the component manager of this fragment
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked: the fast path skips the lock once the manager exists. The inner check
        // keeps a racing thread from creating a second manager.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }

        return componentManagerInstance;
    }

    /**
     * Creates the component manager; subclasses may override this.
     */
    protected FragmentComponentManager createComponentManager() {
        // Overrides of this method run at most once per fragment, from inside componentManager's
        // lock.
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void injectFragment() {
        if (!fragmentInjected) {
            // The flag is set before inject runs, so a reentrant call cannot inject twice, and a
            // failed inject still leaves it set. The casts require the subclass to be a
            // DesignFragment and the component to implement DesignFragmentInjector.
            fragmentInjected = true;
            ((DesignFragmentInjector) generatedComponent()).inject((DesignFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // The superclass factory is passed to Hilt's fragment factory as its delegate, so view
        // models asked for through this fragment go through that wrapped factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, defaultFactory);
    }
}
