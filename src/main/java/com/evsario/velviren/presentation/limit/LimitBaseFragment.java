/*
 * Links a dialog fragment subclass in the limit screen to Hilt. On attach, the host context is
 * wrapped with this fragment and the subclass is injected through LimitFragmentInjector. The
 * context, the inflater and the default view model factory then all lead back to one component
 * manager, which is created once under componentLock. Neither onAttach overload injects until
 * initContext has run.
 */
package com.evsario.velviren.presentation.limit;



import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt plumbing for AutopaymentLimitFragment: wraps the context, creates the component lazily and injects
 * fields once on attach.
 */
public abstract class LimitBaseFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private ContextWrapper hiltContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Filled from the Hilt flag when the wrapper is first built; true means getContext keeps handing
   * out the wrapper after detach.
   */
  private boolean contextInjected = false;

  private final Object componentLock = new Object();

  LimitBaseFragment() {
    super();
  }

  LimitBaseFragment(int contentLayoutId) {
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
    // Example: after detach, super.getContext() is null; this returns null with contextInjected
    // false and the stale wrapper with it true.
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
    // Throws when the existing wrapper's activity differs from the one now attaching, which
    // signals a fragment kept across activities.
    dagger.hilt.internal.Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(bundle);
    // The inflater's context is wrapped with this fragment before cloning, so views inflated
    // through it reach the same component.
    return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass default factory, so view models created for this fragment are built
    // through DefaultViewModelFactories.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    // The volatile field plus re-check under componentLock ensure createComponentManager runs once
    // and other threads see the finished manager.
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

  /**
   * Both onAttach overloads call this; the flag limits injection to one run, and the cast assumes
   * a AutopaymentLimitFragment.
   */
  protected void injectFragment() {
    if (!injected) {
      // Marked done before injecting, so an exception from the injector leaves the fragment
      // uninjected without a retry on a later attach.
      injected = true;
      ((LimitFragmentInjector) generatedComponent()).injectAutopaymentLimitFragment((AutopaymentLimitFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
