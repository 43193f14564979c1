/*
 * Base dialog fragment that gives a TopUpFragment its Hilt fragment component and injects it. On
 * attach it wraps the host context once through FragmentComponentManager, then asks the component,
 * cast to TopUpFragmentInjector, to inject the fragment a single time. The component manager is
 * built lazily under a lock on first use. getContext, the layout inflater and the default
 * ViewModel factory are all routed through Hilt helpers, so views and view models reach the same
 * component. The wrapper comes from the context present at the first attach, so onAttach has to
 * run before getContext returns anything.
 */
package com.evsario.topup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseDialogFragment;

public abstract class TopUpFragmentBase extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Created once from the first attached context and kept for the life of the instance, and
   * getContext returns it.
   */
  private ContextWrapper contextWrapper;

  /**
   * Volatile so that the unlocked read in getComponentManager sees a fully built manager from any
   * thread.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * Set from Hilt's FragmentGetContextFix flag when the wrapper is made. When it is true,
   * getContext keeps returning the wrapper after the fragment loses its base context.
   */
  private boolean hasBaseContext = false;

  private final Object componentManagerLock = new Object();

  /**
   * Guards injectFragmentIfNeeded, so both onAttach overloads together inject only once per
   * instance.
   */
  private boolean fragmentInjected = false;

  TopUpFragmentBase() {}

  TopUpFragmentBase(@androidx.annotation.LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Does nothing once a wrapper exists, so a later attach keeps the wrapper built from the first
   * context.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only while no wrapper has set hasBaseContext. After that the cached wrapper is
    // returned even when super.getContext() is null.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Fails when a cached wrapper belongs to a different activity than the one now attaching, so
    // an instance cannot move to a new host.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragmentIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    // Unlike the Activity overload, this path makes no same-activity check. The injected flag
    // still limits injection to one call.
    super.onAttach(context);
    ensureContextWrapper();
    injectFragmentIfNeeded();
  }

  @Override
  public android.view.LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a Hilt context wrapper lets views inflated by this fragment
    // resolve dependencies from the fragment's component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt view models are built from the component, with
    // super's factory as the fallback.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    // Double-checked locking. The unlocked check skips synchronization once the manager exists,
    // and the check inside the lock stops two threads from each creating a manager.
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
   * Called at most once per instance, under the lock, and a subclass may override it to supply
   * another manager.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /**
   * Injects at most once per instance. The component must implement TopUpFragmentInjector and
   * dagger.hilt.internal.UnsafeCasts.unsafeCast(this) must be a TopUpFragment, or a cast throws.
   */
  protected void injectFragmentIfNeeded() {
    if (!fragmentInjected) {
      // The flag is set before the cast and the injection, so if either throws, a later attach
      // will not retry.
      fragmentInjected = true;
      ((com.evsario.topup.TopUpFragmentInjector) generatedComponent()).injectTopUpFragment((TopUpFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
