/*
 * Abstract Hilt-backed base dialog fragment that wraps its context and layout inflater so the
 * fragment component is reachable, and injects the fragment once on attach. getComponentManager
 * builds the manager lazily under a lock; inject casts the generated component to
 * IntroFragmentInjector and hands it this fragment. Both onAttach overloads create the context
 * wrapper before injecting, and getContext returns that wrapper instead of the raw base context.
 */
package com.evsario.authorization.presentation.intro;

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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class IntroFragmentBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Built once from the base context on first need and reused afterwards.
   */
  private ContextWrapper hiltContextWrapper;

  /**
   * Set only together with the wrapper, so whenever it is true the wrapper is already non-null.
   */
  private boolean isContextUnwrapped;

  private boolean injected;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  IntroFragmentBase() {
    super();
    this.isContextUnwrapped = false;
    this.injected = false;
  }

  /**
   * Creates the context wrapper only on the first call and reads the getContext-fix flag from the
   * same base context; it does no injection itself.
   */
  private void injectIfNeeded() {
    if (this.hiltContextWrapper == null) {
      this.hiltContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), IntroFragmentBase.this);
      this.isContextUnwrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach the base context is null and the flag is false, so null is returned; after
    // attach the wrapper comes back; after detach the result is null again unless the fix is
    // disabled, in which case the earlier wrapper is still returned.
    if (super.getContext() == null && !this.isContextUnwrapped) {
      return null;
    }

    injectIfNeeded();
    return this.hiltContextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper already built for a different activity means this instance outlived its first
    // host, so the check fails with the message instead of reusing the old component.
    Preconditions.checkState(this.hiltContextWrapper == null || FragmentComponentManager.findActivity(this.hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
    // inject is guarded by its flag, so calling it from both onAttach overloads injects only once.
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater in a wrapped context so views inflated by this fragment can reach the
    // fragment component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, IntroFragmentBase.this));
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager(){
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = IntroFragmentBase.this.createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  // Override this method to use a custom FragmentComponentManager.
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject(){
    if (!injected) {
      injected = true;
      ((IntroFragmentInjector) generatedComponent()).injectIntroFragment(UnsafeCasts.<IntroFragment>unsafeCast(IntroFragmentBase.this));
    }
  }

  /**
   * Passes the layout to BaseDialogFragment; both flags keep their default false, the same values
   * the no-argument constructor sets.
   */
  IntroFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }
}
