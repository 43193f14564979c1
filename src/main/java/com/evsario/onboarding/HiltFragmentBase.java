/*
 * Gives a dialog fragment Hilt injection by routing its context, inflater and view-model factory
 * through a Hilt FragmentComponentManager. On either onAttach overload it builds a context wrapper
 * once from the superclass context, then injects itself once by casting the generated component to
 * OnboardingFragmentInjector. getContext hands out that wrapper instead of the raw context, and
 * onGetLayoutInflater clones the inflater into a new wrapper so inflated views reach the component
 * too. The manager itself is created lazily under a lock.
 */
package com.evsario.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragmentBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Built on first attach and kept afterwards; getContext returns it in place of the superclass
   * context.
   */
  private ContextWrapper contextWrapper;

  private volatile FragmentComponentManager componentManager;

  /**
   * True when the context fix flag is disabled; getContext then keeps returning the wrapper even
   * after the superclass context becomes null.
   */
  private boolean hasHiltContext = false;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Only the first call builds the wrapper, so both onAttach overloads and getContext can call it
   * repeatedly.
   */
  private void ensureComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Once detached, report no context unless the fix is disabled
    if (super.getContext() == null && !hasHiltContext) return null;
    ensureComponentContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects a second attach to another activity: an existing wrapper must resolve to the
    // activity passed in, or checkState throws with this message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    // If both overloads run for one attach, the injected flag limits injection to the first one.
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A clone is wrapped rather than the inflater itself, so views inflated for this fragment get
    // a context tied to its component.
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

  /**
   * Same double-checked locking as the activity base: volatile field, null check both outside and
   * inside the lock.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  protected void injectIfNeeded() {
    if (!injected) {
      // Set first so re-entry during injection cannot inject twice.
      injected = true;
      ((OnboardingFragmentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  HiltFragmentBase() {
    super();
  }

  HiltFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }
}
