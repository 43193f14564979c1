/*
 * Gives LoyaltyCompaniesFragment, an androidx DialogFragment subclass, a component context and
 * field injection. getContext, both onAttach overloads and initializeComponentContext share the
 * wrapper and its checked flag, and whichever runs first with a context builds the wrapper. The
 * lazily created FragmentComponentManager supplies the component that inject() casts to
 * CompaniesFragmentInjector. Views get their context from onGetLayoutInflater's wrapper, and
 * ViewModels come through the Hilt factory layered over the parent's.
 */
package com.evsario.loyalty_program.companies;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;



/**
 * Creates the component context and runs one-time injection for LoyaltyCompaniesFragment.
 */
public abstract class CompaniesFragmentBase extends androidx.fragment.app.DialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Stays null until the first attach or getContext call that reaches initializeComponentContext.
   * onAttach(Activity) compares any later activity against it.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private boolean componentContextChecked = false;

  /**
   * Private monitor used only by getComponentManager, so no outside code can hold it.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  CompaniesFragmentBase() {
    super();
  }

  CompaniesFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Returns null before attach unless the flag from FragmentGetContextFix.isFragmentGetContextFixDisabled was set; after that, always the first
   * wrapper.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !componentContextChecked) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * This overload checks the activity, then injects; onAttach(Context) injects too, and the injected flag makes
   * the later call a no-op.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // On a repeat attach, the existing wrapper's activity must be the very same instance, compared
    // with ==, or checkState fails with the retained-fragment message.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(),
          this);
      // Evaluated once, together with the wrapper; later context changes do not update it.
      componentContextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
    // The outer check skips synchronisation once the volatile field is set, and the inner check
    // keeps a race from building two managers.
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
   * Sets the flag before injecting, so re-entry cannot inject twice; generatedComponent() must return a
   * CompaniesFragmentInjector.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CompaniesFragmentInjector) generatedComponent()).injectLoyaltyCompaniesFragment((LoyaltyCompaniesFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the parent's factory to Hilt's fragment factory, whose result is the factory this
    // fragment uses for ViewModels.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
