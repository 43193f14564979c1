/*
 * Supplies Hilt dependencies to a dialog fragment subclass: on attach the host context is wrapped
 * with this fragment, a component manager is built on first use, and the subclass's fields are
 * injected once. getContext, the layout inflater and the view model factory all hand out objects
 * tied to this fragment's component. In both onAttach overloads, initContext runs before
 * injectFragment.
 */
package com.evsario.balance_transfer;



import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BalanceTransferBaseFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private ContextWrapper hiltContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Copied from the Hilt flag in initContext; when true, getContext keeps returning the cached
   * wrapper after the base context has become null.
   */
  private boolean contextInjected = false;

  private final Object componentLock = new Object();

  BalanceTransferBaseFragment() {
    super();
  }

  BalanceTransferBaseFragment(int contentLayoutId) {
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
    // After detach, super.getContext() is null: with contextInjected false this returns null, and
    // with it true the earlier wrapper is returned.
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
    // Throws if a wrapper from an earlier attach belongs to a different activity, which happens
    // when one fragment instance outlives its activity.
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
    // Views inflated through the clone get a context wrapped with this fragment rather than the
    // inflater's plain context.
    return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the lock keeps createComponentManager to one call.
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

  protected void injectFragment() {
    // Stops a second injection when attach logic is entered again, including through the other
    // onAttach overload.
    if (!injected) {
      injected = true;
      ((BalanceTransferFragmentInjector) generatedComponent()).injectBalanceTransferFragment((BalanceTransferFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
