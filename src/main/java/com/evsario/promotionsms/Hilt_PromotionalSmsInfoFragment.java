/*
 * Gives PromotionalSmsInfoFragment its Hilt field injection from a DialogFragment base class. The
 * first onAttach wraps the host context through FragmentComponentManager, and a later attach must
 * come from the same activity. The manager is built lazily under a lock, and its component is cast
 * to PromotionalSmsInfoFragmentInjector to fill the subclass's fields. getContext and
 * onGetLayoutInflater expose wrapped contexts, and getDefaultViewModelProviderFactory routes
 * ViewModels through Hilt's fragment factory.
 */
package com.evsario.promotionsms;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_PromotionalSmsInfoFragment extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  // Context wrapper created on first use; null until then.
  private ContextWrapper contextWrapper;

  /**
   * Volatile, so the unlocked first null check in getComponentManager sees a fully published
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Taken from FragmentGetContextFix when the wrapper is made; while true, getContext returns the
   * kept wrapper even after detach.
   */
  private boolean hasParentContext = false;

  // Guards the lazy creation of componentManager.
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PromotionalSmsInfoFragment() {}

  Hilt_PromotionalSmsInfoFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Creates the wrapper only on the first call; later calls keep it even if the host context
   * changes.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, this returns null instead of a wrapper around a null context.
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
    // The first attach passes because no wrapper exists yet. A re-attach passes only if
    // findActivity of the kept wrapper is this same activity; otherwise checkState throws with the
    // message below.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    // The injected flag makes the call from whichever onAttach overload runs second a no-op.
    injectIfNeeded();
  }

  /**
   * Runs the same steps as onAttach(Activity) but without the same-activity check.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a fragment-bound wrapper, so views inflated through it see this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * injectIfNeeded casts this result, so it must be a PromotionalSmsInfoFragmentInjector.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
    // Hilt's factory is built around the default factory, which is passed in.
    return DefaultViewModelFactories.getFragmentFactory(this, superFactory);
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the lock is only taken while the manager is still null.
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
   * Creates a new component manager {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    // getComponentManager calls this at most once per instance; subclasses may override it to
    // supply another manager.
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set first so that neither a reentrant call nor a throwing inject leads to a retry. The
      // cast throws ClassCastException if generatedComponent() does not return a PromotionalSmsInfoFragmentInjector.
      injected = true;
      ((PromotionalSmsInfoFragmentInjector) generatedComponent()).injectPromotionalSmsInfoFragment(
          (PromotionalSmsInfoFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
