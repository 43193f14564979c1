package com.evsario.loyalty_program.companies;

import H6.c_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.j0_2;

import dagger.hilt.android.internal.managers.f_2;

/**
 * Creates the component context and runs one-time injection for CompaniesFragment.
 */
abstract class CompaniesFragmentBase extends androidx.fragment.app.o_2 implements H6.b_2 {
  private ContextWrapper componentContext;

  private volatile f_2 componentManager;

  private boolean componentContextChecked = false;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  CompaniesFragmentBase() {
    super();
  }

  CompaniesFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Returns null before attach unless the flag from D6.a_2.a was set; after that, always the first
   * wrapper.
   */
  @Override
  public Context J() {
    if (super.J() == null && !componentContextChecked) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * This overload checks the activity, then injects; L0 injects too, and the injected flag makes
   * the later call a no-op.
   */
  @Override
  public void K0(Activity activity) {
    super.K0(activity);
    ContextWrapper componentContext = this.componentContext;
    // An existing wrapper must belong to this activity; the check message states these fragments
    // should not be retained.
    c_2.c(componentContext == null || f_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void L0(Context context) {
    super.L0(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater X0(Bundle bundle) {
    LayoutInflater inflater = super.X0(bundle);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  /**
   * Only the first call builds the wrapper; later host contexts are ignored.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.J(),
          this);
      componentContextChecked = D6.a_2.a(super.J());
    }
  }

  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /**
   * Volatile plus the lock gives lazy creation visible across threads; createComponentManager is
   * called at most once.
   */
  public final f_2 getComponentManager() {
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
   * Sets the flag before injecting, so re-entry cannot inject twice; f() must return a
   * CompaniesFragmentInjector.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CompaniesFragmentInjector) f()).inject((CompaniesFragment) H6.d_2.a(this));
    }
  }

  @Override
  public j0_2.c_2 j() {
    return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.j());
  }
}
