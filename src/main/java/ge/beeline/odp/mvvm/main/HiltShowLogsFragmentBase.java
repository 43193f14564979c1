/*
 * Gives a plain Fragment the Hilt wiring needed to inject its dependencies. On attach, it wraps
 * the host context once, lazily builds a FragmentComponentManager, and injects itself through the
 * generated component cast to ShowLogsFragmentInjector. The componentContext, componentManager and
 * injected fields keep this state across repeated lifecycle calls.
 */
package ge.beeline.odp.mvvm.main;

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

public abstract class HiltShowLogsFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    /**
     * Volatile so that the unlocked first check in getComponentManager sees a manager that another
     * thread has fully built.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Sampled from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
     * returning the wrapper while the base context is null.
     */
    private boolean contextInjected = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltShowLogsFragmentBase() {
    }

    HiltShowLogsFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Runs only while no wrapper exists, so the first host context seen is the one wrapped from
     * then on.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The outer check skips the lock once a manager exists. The inner check stops two racing
     * threads from each creating one.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public Context getContext() {
        // Returns null only while super.getContext() is null and contextInjected is false. Otherwise it
        // returns the cached wrapper, even when super.getContext() is null.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models that Hilt does not handle fall back to the superclass factory passed in
        // here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone makes views inflated by this fragment see a wrapper bound to the fragment
        // instead of the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A first attach passes because there is no wrapper yet. A later attach passes only if the
        // wrapper resolves to this same activity; otherwise checkState fails with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    // Injects the fragment's dependencies only once.
    protected void inject() {
        if (!this.injected) {
            // The flag is raised before the cast and the call, so if injection throws, a later
            // attach does not retry it.
            this.injected = true;
            ((ShowLogsFragmentInjector) generatedComponent()).injectShowLogsFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // onAttach(Activity) and this method both reach inject(); whichever runs second does nothing.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
