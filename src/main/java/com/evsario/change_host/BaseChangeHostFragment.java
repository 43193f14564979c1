/*
 * Gives a fragment its Hilt wiring. The first attach builds a context wrapper around the host
 * context, then the generated component injects the concrete ChangeHostFragment, at most once per
 * instance. getContext, the layout inflater and the default view-model factory all hand out
 * Hilt-aware versions tied to the same component. The component manager is created lazily on first
 * use, behind a lock, and is shared by generatedComponent and injectFragment. getContext returns a
 * wrapper only after attach has supplied a superclass context.
 */
package com.evsario.change_host;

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

public abstract class BaseChangeHostFragment
        extends Fragment
        implements GeneratedComponentManager<Object> {

    @Override
    public Context getContext() {
        // Before attach, or after detach when hiltContextAvailable is false, there is nothing to
        // wrap and null is returned. With the flag true, the wrapper from attach keeps being
        // returned after detach.
        if (super.getContext() == null && !hiltContextAvailable) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }
    /**
     * Created on the first attach and never reset, so later attaches and calls to getContext share
     * it.
     */
    private ContextWrapper contextWrapper;
    /**
     * Filled from FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is built.
     * It only matters once the superclass context has become null.
     */
    private boolean hiltContextAvailable = false;

    /**
     * volatile lets componentManager read the field safely outside the lock. componentManagerLock
     * serializes creation.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();

    /**
     * Keeps injection to one run even though both onAttach overloads call injectFragment.
     */
    private boolean fragmentInjected = false;

    BaseChangeHostFragment() {
        super();
    }

    BaseChangeHostFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // An earlier wrapper must map back to the same activity. Otherwise the check fails,
        // because cached state would still refer to the previous activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // The wrapper is built before injection, in the same order as the Context overload.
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
        // The returned inflater is a clone whose context wraps the original inflater with Hilt's
        // wrapper, so inflated views can resolve dependencies through this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Reads super.getContext directly. Calling this.getContext here would re-enter
            // ensureContextWrapper before contextWrapper is set and recurse endlessly.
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
        // The unlocked check avoids locking after creation. The locked recheck keeps two threads
        // from each creating a manager.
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
        // Subclass overrides run at most once, inside componentManager's lock.
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void injectFragment() {
        if (!fragmentInjected) {
            // The flag is set before inject, so a nested call during injection returns early. If
            // inject throws, the fragment stays marked as injected. The casts need a
            // ChangeHostFragment subclass and a component that implements ChangeHostInjector.
            fragmentInjected = true;
            ((ChangeHostInjector) generatedComponent()).inject((ChangeHostFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // Hilt's fragment factory receives the superclass factory as its delegate, and view models
        // requested through this fragment use the result.
        return DefaultViewModelFactories.getFragmentFactory(
                this, defaultFactory);
    }
}
