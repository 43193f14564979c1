package com.evsario.main_navigation.presentation;

import H6.c_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.j0_2;

import com.evsario.components.BaseDialogFragment;

import dagger.hilt.android.internal.managers.f_2;

/**
 * Holds the component context and injects NavigationFragment once.
 */
public abstract class NavigationFragmentBase extends BaseDialogFragment implements H6.b_2 {
  private ContextWrapper componentContext;

  private volatile f_2 componentManager;

  private boolean componentContextChecked = false;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  NavigationFragmentBase() {
    super();
  }

  NavigationFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Null while the parent has no context and the D6.a_2.a flag is false; otherwise the wrapper
   * from first initialisation.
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
   * Both attach paths end in inject(); only the first one injects.
   */
  @Override
  public void K0(Activity activity) {
    super.K0(activity);
    ContextWrapper componentContext = this.componentContext;
    // A wrapper built before must wrap this activity; otherwise c_2.c gets false with the
    // retained-fragment message.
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
   * Wrapper is built once; the first host context stays for the fragment's lifetime.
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
   * Double-checked locking on a volatile field; at most one manager is created per fragment.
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
   * Flag first, then inject, so a nested call is skipped; the component must implement
   * NavigationFragmentInjector.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NavigationFragmentInjector) f()).inject((NavigationFragment) H6.d_2.a(this));
    }
  }

  @Override
  public j0_2.c_2 j() {
    return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.j());
  }
}
