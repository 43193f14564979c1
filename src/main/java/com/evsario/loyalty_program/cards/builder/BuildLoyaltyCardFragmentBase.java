/*
 * Gives BuildLoyaltyCardFragment Hilt field injection inside a dialog fragment. On attach it wraps
 * the parent context once in a component context. It then takes the component from a lazily built
 * FragmentComponentManager, casts it to BuildLoyaltyCardInjector and injects the fragment a single
 * time. getContext, both onAttach overloads and onGetLayoutInflater hand out that wrapper, or one
 * built the same way, so code and views see the component context. The manager is created at most
 * once, even when several threads ask for it.
 */
package com.evsario.loyalty_program.cards.builder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;



import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;


import com.evsario.components.BaseDialogFragment;


public abstract class BuildLoyaltyCardFragmentBase extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  /**
   * Volatile so that the unlocked read in getComponentManager never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Written only when the wrapper is first built. When true, getContext keeps returning the
   * wrapper even after the parent has no context.
   */
  private boolean componentContextChecked = false;

  private final Object componentManagerLock = new Object();

  /**
   * Never reset, so injection happens at most once per instance, even if the fragment attaches
   * again.
   */
  private boolean injected = false;

  BuildLoyaltyCardFragmentBase() {
    super();
  }

  BuildLoyaltyCardFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Null only while the parent has no context and the flag from FragmentGetContextFix.isFragmentGetContextFixDisabled is false; otherwise the
   * wrapper built on first use.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !componentContextChecked) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // A wrapper built earlier must wrap this same activity, or Preconditions.checkState gets false with the
    // retained-fragment message.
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
    // Clones the inflater around a wrapper for this fragment, so views inflated here get that
    // wrapper instead of the bare parent context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void initializeComponentContext() {
    // Builds at most once, and the fix flag is read from the same parent context at that moment.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(),
          this);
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
    if (componentManager == null) {
      // The second null check inside the lock stops two racing threads from each creating a
      // manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((BuildLoyaltyCardInjector) generatedComponent()).injectBuildLoyaltyCardFragment((BuildLoyaltyCardFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
