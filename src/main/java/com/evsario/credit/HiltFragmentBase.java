/*
 * Hilt base for CreditFragment: it wraps the host context in Hilt's fragment context, creates the
 * component manager lazily under a lock, and injects fields on first attach. Attach drives the
 * order: onAttach builds the context wrapper, then inject() asks the generated component, cast to
 * CreditFragmentInjector, to fill the fragment. getContext returns the cached wrapper, while each
 * inflater request gets a fresh wrapper.
 */
package com.evsario.credit;



import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragmentBase extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * False until the wrapper is first built, then set from FragmentGetContextFix; when true,
     * getContext builds a wrapper even while the super context is null.
     */
    private boolean contextIsHilt = false;
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    HiltFragmentBase() {
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextIsHilt = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach the super context is null and the flag is still false, so this
        // returns null rather than wrapping a missing context.
        if (super.getContext() == null && !contextIsHilt) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; attaching a
        // retained fragment to a new activity fails this check with the given message.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater's context anew, so views inflated by this fragment see the
        // Hilt fragment context.
        ContextWrapper hiltContext = FragmentComponentManager.createContextWrapper(baseInflater, this);
        return baseInflater.cloneInContext(hiltContext);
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
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside stops two threads from each creating a manager.
        if (componentManager == null) {
            Object localLock = lock;
            synchronized (localLock) {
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
        // The flag limits injection to once per instance even if both onAttach overloads run; the
        // casts throw ClassCastException unless this is a CreditFragment and the component
        // implements CreditFragmentInjector.
        if (!injected) {
            injected = true;
            ((CreditFragmentInjector) generatedComponent()).injectCreditFragment((CreditFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    HiltFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }
}
