package com.evsario.ui_kit.dialog;

import H6.b_2;
import H6.c_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.fragment.app.o_2;
import androidx.lifecycle.ViewModelProvider;

/**
 * Dialog counterpart of TopUpFragmentBase. It wraps the context, owns one component manager and
 * injects TransactionDetailDialogFragment members once.
 */
public abstract class UiKitDialogFragmentBase extends o_2 implements b_2 {
  private ContextWrapper contextWrapper;

  /**
   * Volatile so the unlocked first read in getComponentManager sees a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private boolean hasBaseContext = false;

  private final Object componentManagerLock = new Object();

  private boolean dialogInjected = false;

  UiKitDialogFragmentBase() {}

  UiKitDialogFragmentBase(@androidx.annotation.LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Built at most once and never reset here, so hasBaseContext keeps the value from that first
   * call.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.J(), this);
      hasBaseContext = D6.a_2.a(super.J());
    }
  }

  @Override
  public Context J() {
    // Returns null only until a wrapper has set hasBaseContext. After that the cached wrapper is
    // returned even if super.J() is null.
    if (super.J() == null && !hasBaseContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void K0(Activity activity) {
    super.K0(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A repeat call must resolve to the same activity as the existing wrapper. A null wrapper
    // always passes.
    c_2.c(
        contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectDialogIfNeeded();
  }

  @Override
  public void L0(Context context) {
    super.L0(context);
    ensureContextWrapper();
    injectDialogIfNeeded();
  }

  @Override
  public android.view.LayoutInflater X0(Bundle savedInstanceState) {
    android.view.LayoutInflater inflater = super.X0(savedInstanceState);
    // Views inflated through the clone see a context wrapper tied to this dialog.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object f() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory j() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.j());
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    // Double-checked locking keeps this to one manager per instance.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /**
   * The component must implement DialogInjector and H6.d_2.a(this) must be a
   * TransactionDetailDialogFragment, or a cast throws.
   */
  protected void injectDialogIfNeeded() {
    if (!dialogInjected) {
      // Set before injecting, so a repeat call does nothing and a failed injection is never
      // retried.
      dialogInjected = true;
      ((com.evsario.ui_kit.dialog.DialogInjector) f()).injectDialog((TransactionDetailDialogFragment) H6.d_2.a(this));
    }
  }
}
