/*
 * Gives a dialog fragment Hilt field injection. On attach it builds a context wrapper tied to this
 * fragment, then asks a lazily created FragmentComponentManager for the component, which injects
 * the PublicOfferFragment subclass one time. The same wrapper backs getContext() and the layout
 * inflater, so inflated views and callers both see it. ViewModels come from a factory that
 * combines Hilt's defaults with the superclass factory. Any subclass that is not a
 * PublicOfferFragment fails with ClassCastException on its first attach.
 */
package com.evsario.public_offer;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class PublicOfferFragmentBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    /**
     * True only after initContext has run while the get-context fix is disabled; getContext reads
     * it to decide whether to return the stored wrapper when the base context is null.
     */
    private boolean contextChecked = false;
    private final Object lock = new Object();
    /**
     * Never reset, so an instance is injected at most once, even across detach and re-attach.
     */
    private boolean injected = false;

    /**
     * Called at most once per instance, from getComponentManager under the lock; a subclass may
     * override it to supply a different manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initContext() {
        // Only the first call builds the wrapper; later calls keep it even if the base context
        // changed, which onAttach(Activity) checks for.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the volatile read skips the lock once the field is set, and
            // the recheck inside stops two threads from each creating a manager.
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
        // Set before the injection call, so if injection throws, a later attach does not retry it.
        this.injected = true;
        ((PublicOfferComponent) generatedComponent()).injectFragment((PublicOfferFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater X0 = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone get a context wrapped for this fragment instead of the
        // plain one.
        return X0.cloneInContext(FragmentComponentManager.createContextWrapper(X0, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when the stored wrapper resolves to a different activity
        // than the one now attaching; the first attach passes because the wrapper is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads run initContext and injectOnce; the null check and the injected
        // flag make any repeat a no-op.
        initContext();
        injectOnce();
    }

    /**
     * Package-private constructors limit subclasses to this package; this one forwards a layout id
     * to the superclass.
     */
    PublicOfferFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    PublicOfferFragmentBase() {
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Returns the wrapped context once attached; null before attach unless the context fix is disabled.
    @Override
    public Context getContext() {
        // Once initContext has run with the fix disabled, this keeps returning the stored wrapper
        // even after the base context becomes null.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed along as the fallback for ViewModels that Hilt does not
        // supply.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
