/*
 * Gives a fragment subclass Hilt field injection and a Hilt-aware context. On attach it builds a
 * context wrapper once, then asks the lazily created component manager for the component, casts it
 * to EsimFragmentInjector and fills the subclass's fields. getContext and the layout inflater both
 * hand out that wrapper, and the injected flag keeps repeated attach callbacks from injecting
 * twice.
 */
package com.evsario.esim;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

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
 * Hilt base class of {@link EsimFragment}; injects the fragment when it is attached.
 */
public abstract class EsimHiltFragment
    extends Fragment
    implements GeneratedComponentManager<Object> {

  /**
   * Built once from the host context and reused afterwards, including by getContext after detach
   * when hasHiltContext is true.
   */
  private ContextWrapper contextWrapper;
  private volatile FragmentComponentManager componentManager;
  private boolean hasHiltContext = false;

  private final Object componentLock = new Object();

  private boolean injected = false;

  EsimHiltFragment() {
    super();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read at the same moment the wrapper is built; when true, getContext keeps returning the
      // wrapper after the fragment's own context has become null.
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach super.getContext() is null; with the flag false this returns null, and
    // with it true it returns the wrapper built at attach.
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
    // A wrapper left from an earlier attach must belong to this same activity; attaching to a
    // different one fails the state check instead of reusing a stale context.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // When both onAttach overloads run for one attach, the injected flag turns the second inject
    // into a no-op.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with this inflater see the Hilt wrapper as their context instead of the plain
    // host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so view models are created through Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see only a fully built
    // manager, and the lock stops two threads from each creating one.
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
      // The flag is set before injecting, so a nested call to inject during injection does
      // nothing.
      injected = true;
      ((EsimFragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.<EsimFragment>unsafeCast(this));
    }
  }

  /**
   * Passes the layout id to Fragment's constructor; like the no-arg constructor it is
   * package-private, so only subclasses in this package can call it.
   */
  EsimHiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
