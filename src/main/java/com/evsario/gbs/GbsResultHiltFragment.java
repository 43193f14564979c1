/*
 * Gives GbsResultFragment Hilt field injection and a Hilt-aware context, built on
 * BaseDialogFragment instead of Fragment. The first attach creates a context wrapper, then inject
 * gets the component from the lazily created manager, casts it to GbsResultInjector and injects
 * the fragment once. getContext and the cloned inflater both return that wrapper, and the injected
 * flag makes repeated attach callbacks harmless.
 */
package com.evsario.gbs;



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
 * Hilt base class of {@link GbsResultFragment}; injects the fragment when it is attached.
 */
public abstract class GbsResultHiltFragment
    extends BaseDialogFragment
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Made once from the host context that BaseDialogFragment reports; it is reused afterwards,
   * including after detach while hasHiltContext is true.
   */
  private ContextWrapper contextWrapper;
  private volatile FragmentComponentManager componentManager;
  private boolean hasHiltContext = false;

  private final Object componentLock = new Object();

  private boolean injected = false;

  GbsResultHiltFragment() {
    super();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Taken at the moment the wrapper is built; true keeps getContext returning the wrapper once
      // the superclass context is null.
      hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach the superclass context is null, so this returns null when the flag is
    // false and the stored wrapper when it is true.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    } else {
      ensureContextWrapper();
      return contextWrapper;
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper contextWrapper = this.contextWrapper;
    // An earlier wrapper must belong to this same activity; attaching to a different activity
    // fails the state check.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // If the other onAttach overload already injected, the injected flag makes this call do
    // nothing.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with the wrapper gives inflated views the Hilt context instead of the plain host
    // one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the factory that BaseDialogFragment supplies, so view models are built through Hilt's
    // fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: volatile makes the unlocked read safe, and componentLock lets only
    // one thread create the manager.
    if (componentManager == null) {
      synchronized (componentLock) {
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
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the fragment's members, only the first time it is called.
   */
  protected void inject() {
    if (!injected) {
      // Flag set first, so any nested inject call made during injection returns at once.
      injected = true;
      ((GbsResultInjector) generatedComponent()).injectGbsResultFragment(dagger.hilt.internal.UnsafeCasts.<GbsResultFragment>unsafeCast(this));
    }
  }

    /**
     * Package-private; forwards the layout id to BaseDialogFragment's constructor.
     */
    GbsResultHiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
