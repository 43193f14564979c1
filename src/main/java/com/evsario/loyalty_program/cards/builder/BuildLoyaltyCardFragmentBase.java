package com.evsario.loyalty_program.cards.builder;

import D6.a_2;

import H6.b_2;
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
 * Builds the component context and injects BuildLoyaltyCardFragment exactly once per instance.
 */
abstract class BuildLoyaltyCardFragmentBase extends BaseDialogFragment implements b_2 {
  private ContextWrapper componentContext;

  private volatile f_2 componentManager;

  private boolean componentContextChecked = false;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  BuildLoyaltyCardFragmentBase() {
    super();
  }

  BuildLoyaltyCardFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Null only while the parent has no context and the flag from a_2.a is false; otherwise the
   * wrapper built on first use.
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
   * Both attach overloads call inject(); the injected flag keeps the second call from injecting
   * again.
   */
  @Override
  public void K0(Activity activity) {
    super.K0(activity);
    ContextWrapper componentContext = this.componentContext;
    // A wrapper built earlier must wrap this same activity, or c_2.c gets false with the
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
   * The body runs once, so the first host context is kept for the fragment's life.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.J(),
          this);
      componentContextChecked = a_2.a(super.J());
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
   * Double-checked locking; volatile makes the built manager visible to other threads, and
   * createComponentManager runs at most once.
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
   * The flag is set before injecting, so a nested call does nothing; the component must implement
   * BuildLoyaltyCardInjector or the cast throws.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BuildLoyaltyCardInjector) f()).inject((BuildLoyaltyCardFragment) H6.d_2.a(this));
    }
  }

  @Override
  public j0_2.c_2 j() {
    return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.j());
  }
}
