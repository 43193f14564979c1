/*
 * Gives a DialogFragment subclass Hilt member injection and a component-bound context. Attach runs
 * super.onAttach, then injectIfNecessary wraps the new host context, then inject() casts
 * generatedComponent() to ChangePasswordDialogInjector and injects this object as a
 * ChangePasswordDialog. The component comes from a manager built lazily under componentLock.
 * getContext, onGetLayoutInflater and the default ViewModel factory go through Hilt's fragment
 * support. Guard fields move from unset to set once and are never cleared here.
 */
package com.evsario.settings;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_ChangePasswordDialog extends DialogFragment
    implements GeneratedComponentManager<Object> {
  /**
   * Passes the layout id to DialogFragment; injection only happens on attach.
   */
  Hilt_ChangePasswordDialog(int contentLayoutId) {
    super(contentLayoutId);
  }


  Hilt_ChangePasswordDialog() {
  }

  /**
   * Returns null while the fragment has no context, unless the context fix is disabled;
   * otherwise returns the component context wrapper.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    injectIfNecessary();
    // With the flag read as disabled at an earlier attach, this line is also reached after detach
    // and returns that earlier wrapper.
    return componentContext;
  }

  private void injectIfNecessary() {
    // Runs only once; disableGetContext is taken from super.getContext() here and never recomputed.
    if (componentContext == null) {
      // Uses super.getContext(); the overridden getContext() would re-enter this method before
      // componentContext is assigned.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(
          super.getContext());
    }
  }


  public final FragmentComponentManager getComponentManager() {
    // Outer check skips the lock once created; the inner check under the lock stops two racing
    // threads from both creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Returns a new component manager. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Injects the fragment's members once. */
  protected void inject() {
    if (!injected) {
      // Flag is set first, so a throwing injection is not retried and a second attach does not
      // inject again.
      injected = true;
      ((ChangePasswordDialogInjector) generatedComponent())
          .injectChangePasswordDialog((ChangePasswordDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // With no wrapper yet the check passes; on a re-attach the wrapper's Activity must be the
    // identical object, or the check fails with this message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNecessary();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNecessary();
    // The wrapper null check and the injected flag make a second pass harmless if both attach
    // overloads run.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a new wrapper on every call around the inflater's context, not around
    // componentContext.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private volatile FragmentComponentManager componentManager;
  private boolean disableGetContext = false;
  /**
   * Private lock, so code that synchronizes on the dialog cannot block manager creation.
   */
  private final Object componentLock = new Object();
  private ContextWrapper componentContext;
  private boolean injected = false;
}
