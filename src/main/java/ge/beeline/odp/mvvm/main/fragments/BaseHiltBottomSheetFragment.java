/*
 * Base bottom sheet dialog fragment that performs Hilt field injection by hand. It wraps its
 * context in a Hilt context wrapper, creates the fragment component manager lazily, and on attach
 * injects itself once through FragmentInjector. It passes itself there as a SwitchAccountFragment,
 * so subclasses must be of that type. Inflaters are cloned with a Hilt-aware context, and view
 * models are created through Hilt's fragment factory.
 */
package ge.beeline.odp.mvvm.main.fragments;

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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object>  {
    private volatile FragmentComponentManager componentManager;

    private final Object lock = new Object();

    /**
     * Despite its name, holds whether Hilt's fragment getContext fix is disabled. getContext
     * returns null while there is no base context unless this is true.
     */
    private boolean injected = false;

    private boolean
            injectionDone = false;

    BaseHiltBottomSheetFragment() {

    }

    BaseHiltBottomSheetFragment(int contentLayoutId) {
        super(contentLayoutId);

    }

    private void injectContext() {
        if (contextWrapper == null) {

            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

        }
    }

    private ContextWrapper contextWrapper;

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check under the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (lock) {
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

    @Override
    public Context getContext() {

        if (super.getContext() == null && !injected) {
            return null;
        }

        injectContext();

        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;

        // If a wrapper exists from an earlier attach, its activity must be the one now given;
        // otherwise this throws IllegalStateException.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,

                "onAttach called multiple times with different Context! Hilt Fragments "

                        + "should not be retained.");

        injectContext();

        injectIfNeeded();

    }


    protected void injectIfNeeded() {

        if (!injectionDone) {

            // Set before injecting, so the two onAttach overloads, which can both run for one
            // attach, inject only once. A failed injection is not retried.
            injectionDone = true;

            ((FragmentInjector) generatedComponent()).injectSwitchAccountFragment(UnsafeCasts.unsafeCast(this));


        }
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        injectContext();
        injectIfNeeded();

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Views inflated through this fragment get a Hilt context wrapper around the inflater's
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));

    }

    // Generated component.

    @Override
    public final Object generatedComponent() {

        return getComponentManager().generatedComponent();

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
