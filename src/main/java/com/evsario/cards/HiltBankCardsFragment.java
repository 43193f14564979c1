/*
 * Base dialog fragment that gives BankCardsFragment its Hilt injection. Attaching creates one
 * context wrapper tied to the fragment. It then obtains the generated component through a lazily
 * built FragmentComponentManager and injects through BankCardsInjector once per instance.
 * getContext and inflated layouts use the wrapped context, and the ViewModel factory is wrapped so
 * Hilt view models resolve.
 */
package com.evsario.cards;



import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBankCardsFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the first context; once true, getContext keeps returning the wrapper.
     */
    private boolean contextChecked = false;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private constructors let only classes in this package extend this base.
     */
    HiltBankCardsFragment() {
    }

    HiltBankCardsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Context getContext() {
        // Null comes back only while no context is present and the flag is false; otherwise a
        // wrapper is created if needed and returned.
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
        // Throws if an earlier wrapper belongs to another activity, since the wrapper and
        // component stay tied to the first host.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");

        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // androidx may already have routed super.onAttach(context) through the Activity overload.
        // The wrapper null check and the injected flag keep the second pass from doing anything.
        initContext();
        inject();
    }

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated once, alongside the first wrapper; later attaches do not refresh it.
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a Hilt-aware context, so views it inflates can reach the
        // fragment's component.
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
                // The repeated null check under the lock keeps concurrent first calls from
                // building two managers; volatile publishes the result.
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
            // Flag flips before the injector call, so reentry during injection does nothing.
            injected = true;
            // ClassCastException if generatedComponent() returns something else.
            BankCardsInjector injector = (BankCardsInjector) generatedComponent();
            BankCardsFragment fragment = dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injector.injectBankCardsFragment(fragment);
        }
    }
}
