package com.evsario.promotionsms;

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

public abstract class Hilt_PromotionalSMSFragment extends BaseDialogFragment implements
    dagger.hilt.internal.GeneratedComponentManager<Object> {

  // Context wrapper created on first use; null until then.
  private ContextWrapper contextWrapper;

  /**
   * Volatile so the unlocked null check in getComponentManager never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean hasParentContext = false;

  // Guards the lazy creation of componentManager.
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PromotionalSMSFragment() {}

  Hilt_PromotionalSMSFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Runs its body only once; later calls keep the first wrapper.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Until a wrapper exists, hasParentContext is false, so a null parent context returns null.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A null wrapper means first attach; otherwise FragmentComponentManager.findActivity of the kept wrapper
    // must be this activity.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    // Both onAttach overloads reach this; the injected flag makes the second call a no-op.
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getFragmentFactory(this, superFactory);
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // The second check stops two threads that both saw null from creating two managers.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before inject, so a reentrant call or a throwing inject is never retried. The cast
      // fails unless generatedComponent() returns a PromotionalSMSFragmentInjector.
      injected = true;
      ((PromotionalSMSFragmentInjector) generatedComponent()).injectPromotionalSMSFragment(
          (PromotionalSMSFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
