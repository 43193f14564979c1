/*
 * Dialog fragment base that, on attach, sets a PhoneNumberSetupFragment's fields from a component
 * owned by this instance. The first attach fixes a context wrapper and a flag, and both are kept
 * for the fragment's life. generatedComponent goes through componentManager, which builds the
 * manager once under a lock, and inject uses it a single time per instance.
 */
package com.evsario.authorization.presentation.registration;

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

import com.evsario.components.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class PhoneNumberSetupBaseFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * Decides what getContext returns once the host context is gone: false gives null, and true
   * keeps returning the wrapper from the first attach.
   */
  private boolean disableGetContext = false;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  PhoneNumberSetupBaseFragment() {
  }

  PhoneNumberSetupBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/this);
      // Read in the same step as the wrapper is built, so both reflect the same host context.
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Passes when no wrapper exists yet, or when the existing wrapper resolves to the same
    // activity; otherwise it throws before anything is re-injected.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/this));
  }

  @Override
  public final Object generatedComponent() {
    // Any caller, including inject, reaches the component through componentManager, so whichever
    // call comes first creates the manager.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(/*fragment=*/this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The null check outside the lock is the fast path; the repeated check inside it stops a second
   * thread from replacing a manager that was just created.
   */
  public final FragmentComponentManager componentManager() {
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

  protected void inject() {
    if (injected) return;
    // Once set, later onAttach calls return at the line above. The cast needs this instance to be
    // a PhoneNumberSetupFragment and the component to implement PhoneNumberSetupFragmentInjector.
    injected = true;
    ((PhoneNumberSetupFragmentInjector)generatedComponent()).inject((PhoneNumberSetupFragment) UnsafeCasts.unsafeCast(this));
  }
}
