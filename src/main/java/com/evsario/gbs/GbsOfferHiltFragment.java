/*
 * Gives GbsOfferFragment Hilt field injection and a Hilt-aware context. The first attach builds a
 * context wrapper, and inject then obtains the component through the lazily created manager, casts
 * it to GbsOfferInjector and injects the fragment once. The same wrapper backs getContext and the
 * cloned layout inflater, and the injected flag absorbs repeated attach callbacks.
 */
package com.evsario.gbs;



import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base class of {@link GbsOfferFragment}; injects the fragment when it is attached.
 */
public abstract class GbsOfferHiltFragment
    extends Fragment
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Created once from the host context; afterwards it is returned by getContext, even after detach
   * while hasHiltContext is true.
   */
  private ContextWrapper contextWrapper;
  private volatile FragmentComponentManager componentManager;
  private boolean hasHiltContext = false;

  private final Object componentLock = new Object();

  private boolean injected = false;

  GbsOfferHiltFragment() {
    super();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured together with the wrapper; true lets getContext return the wrapper when the
      // superclass context is null.
      hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: once detached, super.getContext() is null, so this gives null when the flag is
    // false and the saved wrapper when it is true.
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
    // An existing wrapper must come from the same activity; a second attach to a different
    // activity fails this check.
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
    // A second inject call from the other onAttach overload does nothing because of the injected
    // flag.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with the wrapper makes inflated views receive the Hilt context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass default, so view models are built through Hilt.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking on componentLock; volatile makes the first, unlocked read see a fully
    // built manager.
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
   * Called once under the lock from getComponentManager; subclasses may override it to supply a
   * different manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the fragment's members, only the first time it is called.
   */
  protected void inject() {
    if (!injected) {
      // Flag set before injecting, so any nested inject call made during injection returns without
      // injecting.
      injected = true;
      ((GbsOfferInjector) generatedComponent()).injectGbsOfferFragment(dagger.hilt.internal.UnsafeCasts.<GbsOfferFragment>unsafeCast(this));
    }
  }

    /**
     * Package-private and passes the layout id to Fragment's constructor, so only subclasses in
     * this package can use it.
     */
    GbsOfferHiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
