/*
 * Gives a dialog fragment Hilt field injection. When the fragment attaches, it wraps the host
 * context, lazily creates a FragmentComponentManager, and injects the EditNickNameFragment
 * subclass once through the component, cast to EditNickNameFragmentEntryPoint. getContext and the
 * cloned layout inflater share that fragment-bound wrapper, so inflated views resolve through it.
 * The manager comes from a double-checked lock, and the injected flag keeps later attaches from
 * injecting again. Only EditNickNameFragment may extend this, because injectFragment casts this
 * unchecked.
 */
package com.evsario.account.list;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class EditNickNameFragmentBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * False until initContext runs; when true, getContext returns the wrapper even once the platform
   * context is null.
   */
  private boolean fallbackContextNeeded = false;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  EditNickNameFragmentBase() {
  }

  EditNickNameFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Only the first call creates the wrapper, so the first attach fixes it for the fragment's
   * lifetime.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // If the fix is disabled, getContext continues to return the existing wrapper after detach
      // instead of null.
      fallbackContextNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null is returned when there is no host context and no fallback, which avoids wrapping a null
    // context.
    if (super.getContext() == null && !fallbackContextNeeded) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // A wrapper from an earlier attach must resolve to this activity; a different activity makes
    // checkState throw.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone ensures views this fragment inflates receive a context wrapper bound to it.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        /* fragment= */ this,
        /* delegate= */ super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking; volatile makes the manager created under the lock visible to threads
    // that skip it.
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

  protected void injectFragment() {
    if (injected) {
      return;
    }
    // Set first, so a nested call made while injecting exits immediately and injection happens
    // once.
    injected = true;
    ((EditNickNameFragmentEntryPoint) generatedComponent()).inject(UnsafeCasts.<EditNickNameFragment>unsafeCast(this));
  }
}
