/*
 * Gives an activity Hilt injection and Hilt-aware view models. The constructor registers a
 * context-available listener that calls injectActivity, which gets the generated component from a
 * lazily built ActivityComponentManager, casts it to OnboardingActivityInjector and injects this
 * activity once. onCreate then takes the manager's SavedStateHandleHolder, handing it the default
 * view-model creation extras when it reports invalid, and onDestroy clears that holder. View
 * models come from Hilt's activity factory layered over the superclass default.
 */
package com.evsario.onboarding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evsario.components.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked read in getActivityComponentManager sees a fully built manager
   * published by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards injectActivity so a repeated context-available callback does not inject a second time.
   */
  private boolean injected = false;

  /**
   * Null until onCreate runs, which is why onDestroy checks before clearing it.
   */
  private SavedStateHandleHolder componentLifecycle;

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
   * check stops two threads that both saw null from each creating one.
   */
  public final ActivityComponentManager getActivityComponentManager() {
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
   * Overridable hook; getActivityComponentManager calls it at most once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag is set before the inject call, so a re-entrant call during injection returns at
      // once.
      injected = true;
      ((OnboardingActivityInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  private void setupComponentLifecycle() {
    componentLifecycle = getActivityComponentManager().getSavedStateHandleHolder();
    // Extras are handed over only while the holder is invalid; a valid holder keeps what it
    // already has.
    if (componentLifecycle.isInvalid()) {
      componentLifecycle.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupComponentLifecycle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (componentLifecycle != null) {
      componentLifecycle.clear();
    }
  }

  /**
   * Package-private, so only classes in this package can extend it; registering here puts the
   * listener in place before any context becomes available.
   */
  HiltActivityBase() {
    super();
    registerContextListener();
  }
}
