/*
 * Wires NavigationFragment into Hilt by giving it a context wrapper tied to its component and
 * injecting its fields on first attach. Each onAttach overload builds the wrapper if it is absent,
 * then calls inject(). inject() takes the component from a FragmentComponentManager created once
 * under a lock and casts it to NavigationFragmentInjector. The injected flag means only the first
 * call injects. getContext, onGetLayoutInflater and the ViewModel factory all route through the
 * same component machinery.
 */
package com.evsario.main_navigation.presentation;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class NavigationFragmentBase extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Written once, in initializeComponentContext. True keeps getContext non-null after the parent
   * loses its context.
   */
  private boolean componentContextChecked = false;

  private final Object componentManagerLock = new Object();

  /**
   * Never cleared, so a fragment attached a second time is not injected again.
   */
  private boolean injected = false;

  NavigationFragmentBase() {
    super();
  }

  NavigationFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Null while the parent has no context and the FragmentGetContextFix.isFragmentGetContextFixDisabled flag is false; otherwise the wrapper
   * from first initialisation.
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
    // A wrapper built before must wrap this activity; otherwise Preconditions.checkState gets false with the
    // retained-fragment message.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Same steps as the Activity overload, without the activity check. Whichever overload runs
    // second finds injected set and injects nothing.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Each call wraps the parent's inflater anew, so inflated views receive a context tied to this
    // fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(),
          this);
      componentContextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    // Protected so a subclass can supply its own manager. Within this class it is called only
    // inside the lock in getComponentManager, so at most once.
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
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
      // Set before the call, so an inject() re-entered during injection returns immediately.
      injected = true;
      ((NavigationFragmentInjector) generatedComponent()).injectNavigationFragment((NavigationFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
