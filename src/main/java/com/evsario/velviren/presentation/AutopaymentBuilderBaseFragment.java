/*
 * Gives a plain androidx Fragment subclass its Hilt dependencies. Attaching wraps the host context
 * with this fragment and injects the subclass once through a component that is created lazily. The
 * wrapped context, inflater and view model factory then tie the views and view models created here
 * to that component.
 */
package com.evsario.velviren.presentation;



import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class AutopaymentBuilderBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private ContextWrapper hiltContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Set from the Hilt flag when the wrapper is first made; true keeps the cached wrapper returned
   * even after detach.
   */
  private boolean contextInjected = false;

  private final Object componentLock = new Object();

  AutopaymentBuilderBaseFragment() {
    super();
  }

  AutopaymentBuilderBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    if (hiltContext == null) {
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: once detached, the base context is null, so this returns null unless the flag made
    // contextInjected true.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContext();
    return hiltContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = hiltContext;
    // Rejects a second attach to a different activity than the one the existing wrapper was built
    // from.
    dagger.hilt.internal.Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    // Androidx Fragment.onAttach(Context) calls onAttach(Activity) when the host is an activity,
    // so injectFragment is reached twice here, and its flag lets only the first call inject.
    super.onAttach(context);
    initContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(bundle);
    // Wraps the inflater's own context with this fragment before cloning, so inflated views
    // resolve the same component.
    return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    // The volatile field lets the unlocked read see a fully built manager; the lock makes
    // createComponentManager run at most once per instance.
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

  private boolean injected = false;

  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((AutopaymentBuilderFragmentInjector) generatedComponent()).injectAutopaymentBuilderFragment((AutopaymentBuilderFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
