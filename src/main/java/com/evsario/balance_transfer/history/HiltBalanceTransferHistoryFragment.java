/*
 * Base dialog fragment that adds Hilt member injection to BalanceTransferHistoryFragment. On
 * attach it builds a component-aware context wrapper once. It then takes the generated component
 * from a lazily created FragmentComponentManager, casts it to BalanceTransferHistoryInjector and
 * injects the fragment a single time. getContext and onGetLayoutInflater hand out wrapped
 * contexts, and the default ViewModel factory is wrapped so Hilt view models resolve.
 */
package com.evsario.balance_transfer.history;



import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBalanceTransferHistoryFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    private boolean contextChecked = false;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltBalanceTransferHistoryFragment() {
    }

    HiltBalanceTransferHistoryFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Context getContext() {
        // Before the first attach this returns null. After detach it returns null only while
        // contextChecked is false; when it is true, the first wrapper keeps being returned.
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
        // Fails when an existing wrapper was built for a different activity, so one instance
        // cannot carry its old component into a new host.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");

        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // androidx's onAttach(Context) calls the Activity overload when the host has one, so this
        // work may already have run. The null check in initContext and the injected flag make the
        // repeat a no-op.
        initContext();
        inject();
    }

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through the clone lets views created here see the same Hilt-aware context that
        // getContext returns.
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
                // The second null check under the lock stops two threads from each creating a
                // manager. The volatile field makes the stored reference visible to other threads.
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
            // Set before injecting, so a reentrant call cannot inject twice.
            injected = true;
            BalanceTransferHistoryInjector injector = (BalanceTransferHistoryInjector) generatedComponent();
            BalanceTransferHistoryFragment fragment = dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injector.injectBalanceTransferHistoryFragment(fragment);
        }
    }
}
