/*
 * Base DialogFragment that attaches a Hilt fragment component to a TransactionDetailDialogFragment
 * and injects it once. Each onAttach overload first builds a context wrapper from the attached
 * context, which is kept for the instance's life. It then casts the component, which comes from a
 * component manager built lazily under a lock, to DialogInjector and injects the dialog.
 * getContext, the layout inflater and the default ViewModel factory go through Hilt helpers, so
 * views and view models resolve from the same component. Before the first attach, getContext
 * returns null.
 */
package com.evsario.ui_kit.dialog;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class UiKitDialogFragmentBase extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Built once, at the first attach or the first non-null getContext, and returned by every later
   * getContext.
   */
  private ContextWrapper contextWrapper;

  /**
   * Volatile so that the lock-free check in getComponentManager never sees a partly built manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * Taken from Hilt's FragmentGetContextFix flag at wrapper creation. When it is true, getContext
   * keeps returning the wrapper even without a base context.
   */
  private boolean hasBaseContext = false;

  private final Object componentManagerLock = new Object();

  /**
   * Makes injectDialogIfNeeded run its injection once per instance, even when both onAttach
   * overloads fire.
   */
  private boolean dialogInjected = false;

  UiKitDialogFragmentBase() {}

  UiKitDialogFragmentBase(@androidx.annotation.LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * A no-op once a wrapper exists, so a later context never replaces the first one.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only until a wrapper has set hasBaseContext. After that the cached wrapper is
    // returned even if super.getContext() is null.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Fails when a wrapper already exists for a different activity, which stops the instance from
    // being reattached to a new host.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectDialogIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    // This overload skips the same-activity check that onAttach(Activity) makes. The
    // dialogInjected flag still prevents a second injection.
    super.onAttach(context);
    ensureContextWrapper();
    injectDialogIfNeeded();
  }

  @Override
  public android.view.LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a Hilt context wrapper, so views inflated here can resolve
    // dependencies from this fragment's component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models come from the component, and others fall back to super's factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    // Double-checked locking. After the first build the lock is skipped, and the inner check stops
    // two racing threads from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Runs at most once per instance, inside the lock, and is open to overriding by subclasses.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /**
   * The component must implement DialogInjector and dagger.hilt.internal.UnsafeCasts.unsafeCast(this) must be a
   * TransactionDetailDialogFragment, or a cast throws.
   */
  protected void injectDialogIfNeeded() {
    if (!dialogInjected) {
      // Setting the flag first means a throwing cast or injection is not retried on a later
      // attach.
      dialogInjected = true;
      ((com.evsario.ui_kit.dialog.DialogInjector) generatedComponent()).injectDialog((TransactionDetailDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
