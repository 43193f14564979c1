/*
 * Base dialog fragment that connects Hilt injection to an InviteFriendFragment. On attach, it
 * wraps the host context in a component-aware ContextWrapper and injects once. It hands that
 * wrapper out through getContext and uses it for layout inflation, so views are built against the
 * fragment's component. The FragmentComponentManager is created lazily at most once and backs
 * generatedComponent and the ViewModel factory.
 */
package com.evsario.invite_friend.presentation;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InviteFriendBaseFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * The wrapper is built on first attach and then kept, so later getContext calls return the
     * same object.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    /**
     * Holds the result of the FragmentGetContextFix check. When it is true, getContext keeps
     * returning the wrapper after the fragment loses its context.
     */
    private boolean contextChecked = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    InviteFriendBaseFragment() {
    }

    InviteFriendBaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public Context getContext() {
        // The fragment has no context and the fix check never returned true, so null is returned
        // as a plain fragment would.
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
        // If a wrapper already exists, it must belong to this same activity; attaching to a
        // different activity fails with the given message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // AndroidX's onAttach(Context) calls onAttach(Activity) when a host activity exists, so
        // injection usually happens there first. The calls below then do nothing because of the
        // null and injected checks.
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle paramBundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(paramBundle);
        // The inflater is cloned with a component wrapper so inflated views can reach this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps super's factory so ViewModels can be supplied from the fragment component, with
        // the default factory as the delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so concurrent first callers share one manager.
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
            // The wrapper and flag are computed only once; later attaches reuse them.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        if (!injected) {
            // Set first so repeated attach calls skip injection. The cast fails unless this is an
            // InviteFriendFragment and the component implements InviteFriendFragmentInjector.
            injected = true;
            ((InviteFriendFragmentInjector) generatedComponent()).injectInviteFriendFragment((InviteFriendFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
