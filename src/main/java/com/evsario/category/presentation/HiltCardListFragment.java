/*
 * Base dialog fragment that performs Hilt injection for CardListFragment. When attached, it
 * creates a single context wrapper bound to this fragment. It then pulls the generated component
 * from a FragmentComponentManager created on first use and injects through CardListInjector, at
 * most once per instance. Wrapped contexts are returned from getContext and used for inflation,
 * and the default ViewModel factory is wrapped for Hilt view models.
 */
package com.evsario.category.presentation;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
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

public abstract class HiltCardListFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * Keeps FragmentGetContextFix.isFragmentGetContextFixDisabled for the first context; while true, getContext returns the wrapper.
     */
    private boolean contextChecked = false;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private constructors restrict subclassing to this package.
     */
    HiltCardListFragment() {
    }

    HiltCardListFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Context getContext() {
        // Returns null before any attach, and after detach unless contextChecked was set true when
        // the wrapper was made.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }

        initContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // A second attach to an activity other than the one the wrapper was built on fails here
        // instead of reusing a stale component.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");

        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The androidx base may invoke the Activity overload from super.onAttach(context). Both
        // initContext and inject guard against running twice, so the duplicate call is harmless.
        initContext();
        inject();
    }

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stored once with the first wrapper and never recomputed, since initContext skips
            // this block once a wrapper exists.
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation goes through a clone bound to a wrapped context, so inflated views share the
        // fragment's Hilt context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the synchronized block so that only one manager is ever
                // created; the volatile field makes it visible to other threads.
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

    protected void inject() {
        if (!injected) {
            // Marked before injecting, so a nested call during injection returns without injecting
            // again.
            injected = true;
            // ClassCastException if generatedComponent() returns a non-injector.
            CardListInjector injector = (CardListInjector) generatedComponent();
            CardListFragment fragment = UnsafeCasts.unsafeCast(this);
            injector.injectCardListFragment(fragment);
        }
    }
}
