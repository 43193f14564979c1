/*
 * Gives a dialog fragment Hilt field injection. Attaching builds a context wrapper tied to this
 * fragment, then a lazily created FragmentComponentManager supplies the component, which injects
 * the ReportFragment subclass one time. The wrapper backs both getContext() and the layout
 * inflater. ViewModels come from a factory that combines Hilt's defaults with the superclass
 * factory. A subclass that is not a ReportFragment fails with ClassCastException on its first
 * attach.
 */
package com.evsario.report;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;



import com.evsario.components.BaseDialogFragment;


public abstract class ReportFragmentBase extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    /**
     * Becomes true only when initContext runs while the get-context fix is disabled; getContext
     * uses it to decide between returning null and returning the stored wrapper.
     */
    private boolean contextChecked = false;
    private final Object lock = new Object();
    /**
     * Never cleared, so injection happens at most once per instance, even across detach and
     * re-attach.
     */
    private boolean injected = false;

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initContext() {
        // Only the first call builds the wrapper; later calls keep it, and onAttach(Activity)
        // rejects a changed activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets reads skip the lock once it is set, and
        // the recheck inside stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void injectOnce() {
        if (this.injected) {
            return;
        }
        // Flagged before the injection call, so an exception there leaves the flag set and a later
        // attach does not retry.
        this.injected = true;
        ((ReportFragmentComponent) generatedComponent()).injectReportFragment((ReportFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone inflates views with this fragment's wrapped context instead of the superclass
        // one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException if the stored wrapper resolves to another activity; the
        // first attach passes because the wrapper is still null.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Repeating initContext and injectOnce here is harmless, because each one guards itself
        // against a second run.
        initContext();
        injectOnce();
    }

    /**
     * Package-private constructors keep subclasses in this package; this one passes a layout id to
     * the superclass.
     */
    ReportFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    ReportFragmentBase() {
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Returns the wrapped context once attached; null before attach unless the context fix is disabled.
    @Override
    public Context getContext() {
        // With the fix disabled, a wrapper built on an earlier attach is still returned after the
        // base context becomes null.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }
}
