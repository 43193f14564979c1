/*
 * Provides Hilt injection for TBSCardBuilderActivity. The constructor registers a listener that
 * performs a single injection when the context becomes available, through a component manager
 * created lazily under a lock. onCreate attaches that manager's saved-state holder and onDestroy
 * clears it. Hilt wraps the default view model factory.
 */
package com.evsario.ecom.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class TBSCardBuilderBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private boolean injected = false;

  TBSCardBuilderBaseActivity() {
    super();
    // Registering here, in the constructor, ensures the listener exists before the context becomes
    // available.
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private SavedStateHandleHolder componentManagerHolder;

  private void attachComponentManager() {
    componentManagerHolder = getComponentManager().getSavedStateHandleHolder();
    if (componentManagerHolder.isInvalid()) {
      componentManagerHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized(lock) {
        // Double-checked locking: the volatile field makes a fully built manager visible to the
        // unlocked read, and the inner check prevents a second creation.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // Setting the flag first means later context callbacks skip injection. The cast that follows
      // needs this instance to be a TBSCardBuilderActivity.
      injected = true;
      // unsafe
      ((TBSCardBuilderInjector) generatedComponent()).injectTBSCardBuilderActivity((TBSCardBuilderActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    attachComponentManager();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder stays null when onCreate did not reach attachComponentManager.
    if (componentManagerHolder != null) {
      componentManagerHolder.clear();
    }
  }
}
