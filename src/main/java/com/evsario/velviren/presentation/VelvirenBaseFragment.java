/*
 * Connects a dialog fragment subclass to Hilt. Each attach prepares the wrapped context first and
 * then injects. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory each return
 * an object tied to the component, and that component is reached through a manager guarded by
 * componentLock. Injection casts the component to VelvirenFragmentInjector, so that component must
 * implement it.
 */
package com.evsario.velviren.presentation;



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
 * Hilt plumbing for VelvirenFragment: wraps the context, builds the component on demand and
 * injects fields on first attach.
 */
public abstract class VelvirenBaseFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private ContextWrapper hiltContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Taken from the Hilt flag in initContext; when true, getContext returns the cached wrapper
   * instead of null once the base context has gone.
   */
  private boolean contextInjected = false;

  private final Object componentLock = new Object();

  VelvirenBaseFragment() {
    super();
  }

  VelvirenBaseFragment(int contentLayoutId) {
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
    // Returns null only when there is no base context and contextInjected is false; otherwise it
    // lazily builds and returns the wrapper.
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
    // Fails if a wrapper already exists for another activity, so a fragment instance kept across a
    // new activity is rejected.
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
    // The clone's context is the inflater's context wrapped with this fragment, so inflated views
    // can reach its component.
    return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass default factory to DefaultViewModelFactories, which returns the factory
    // this fragment's view models are built with.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: volatile publishes the finished manager to the unlocked read, and
    // the lock keeps creation to one call.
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
   * The flag stops a second injection when both onAttach overloads run; the cast assumes this is
   * an VelvirenFragment.
   */
  protected void injectFragment() {
    if (!injected) {
      // The flag is set before the injection call, so if that call throws, a later attach will not
      // retry it.
      injected = true;
      ((VelvirenFragmentInjector) generatedComponent()).injectVelvirenFragment((VelvirenFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
