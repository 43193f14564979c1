/*
 * Gives a dialog fragment its own Hilt fragment component. On attach it wraps the host context,
 * checks that the fragment is not reattached to a different activity, and injects its members once
 * through CardFragmentInjector. getContext and onGetLayoutInflater hand out contexts wrapped
 * around this fragment, so lookups and inflated views reach the same component. The component
 * manager is built lazily and at most once under a lock, and ViewModels come from a factory that
 * wraps the default one.
 */
package ge.beeline.odp.card;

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

public abstract class HiltBaseFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * Set from the FragmentGetContextFix flag when the wrapper is built. When true, getContext
     * keeps returning the wrapper after the fragment's own context is gone.
     */
    private boolean usesParentContext = false;
    private volatile FragmentComponentManager fragmentComponentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltBaseFragment() {
    }

    private void initContextWrapper() {
        // Built only once, so later attaches reuse the first wrapper; this is why
        // onAttach(Activity) checks that the activity matches.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null, so this returns null with the flag
        // off and the wrapper from attach with it on. Before the first attach usesParentContext is
        // still false, so null is returned.
        if (super.getContext() == null && !usesParentContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must point at this same activity, otherwise
        // Preconditions.checkState fails with the message below.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Both onAttach overloads call injectFragment, and the injected flag makes only the first
        // call inject.
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the inflater's setup but swaps in a context wrapped around this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getFragmentComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getFragmentComponentManager() {
        if (fragmentComponentManager == null) {
            synchronized (componentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = createFragmentComponentManager();
                }
            }
        }
        return fragmentComponentManager;
    }

    protected FragmentComponentManager createFragmentComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!injected) {
            // The flag is set before injecting, so a failed injection is not retried. This object
            // must be a CardFragment at run time.
            injected = true;
            ((CardFragmentInjector) generatedComponent())
                    .injectCardFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Passes a layout resource id up to BaseDialogFragment.
     */
    HiltBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
