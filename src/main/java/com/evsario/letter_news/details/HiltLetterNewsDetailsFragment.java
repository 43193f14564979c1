/*
 * Abstract dialog-fragment base that wires dependency injection into LetterNewsDetailsFragment.
 * Either onAttach overload first builds a context wrapper, then calls injectIfNeeded. That method
 * gets the generated component from componentManager, casts it to LetterNewsDetailsInjector and
 * injects this instance cast to the subclass. The component manager is created lazily under
 * componentLock and then reused. getContext and onGetLayoutInflater hand out contexts wrapped
 * around this fragment, and the default ViewModel factory is wrapped by Hilt's fragment factory.
 */
package com.evsario.letter_news.details;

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

public abstract class HiltLetterNewsDetailsFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Built once by initContextWrapper from the host context. onAttach(Activity) compares its
     * activity with a newly attached one.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    /**
     * Set together with the wrapper. When true, getContext still returns the wrapper after the
     * host context has gone null.
     */
    private boolean disableGetContext = false;
    private final Object componentLock = new Object();
    /**
     * Makes injection happen at most once per instance, although both onAttach overloads call
     * injectIfNeeded.
     */
    private boolean injected = false;
    HiltLetterNewsDetailsFragment() {
        super();
    }
    HiltLetterNewsDetailsFragment(final int contentLayoutId) {
        super(contentLayoutId);
    }
    private void initContextWrapper() {
        // The null check makes this idempotent, so later calls keep the first wrapper and the
        // first flag value.
        if ((this.contextWrapper == null)) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override()
    public Context getContext() {
        // A detached fragment whose flag is false gets null here instead of the earlier wrapper.
        // With the flag true it falls through to the wrapper.
        if (((super.getContext() == null) && (! this.disableGetContext))) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }
    @Override()
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // The first attach passes because no wrapper exists yet. It fails only when a wrapper
        // exists and belongs to a different activity than the one now attaching.
        dagger.hilt.internal.Preconditions.checkState(((contextWrapper == null) || (FragmentComponentManager.findActivity(contextWrapper) == activity)), "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
        initContextWrapper();
        injectIfNeeded();
    }
    @Override()
    public void onAttach(final Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }
    @Override()
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned clone see a context wrapped around this fragment,
        // not the bare host context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
    @Override()
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
    @Override()
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The volatile field makes the created manager visible to other
        // threads, and the inner check stops two racing threads from each creating one.
        if ((this.componentManager == null)) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if ((this.componentManager == null)) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
    /**
     * Overridable hook that componentManager calls at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    protected void injectIfNeeded() {
        if ((this.injected == false)) {
            // The flag is set before the injector runs, so a nested call made during injection
            // does nothing.
            this.injected = true;
            ((LetterNewsDetailsInjector) (this.generatedComponent())).injectLetterNewsDetailsFragment(((LetterNewsDetailsFragment) (UnsafeCasts.unsafeCast(this))));
        }
    }
}
