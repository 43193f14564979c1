/*
 * Abstract Hilt-backed base activity that injects itself once and keeps a SavedStateHandleHolder
 * in step with the lifecycle. The constructor registers a context-available listener that calls
 * inject, and inject asks the generated component, viewed as SetupCallback, to set up this
 * activity. getComponentManager builds the manager lazily under a lock, and both inject and
 * onCreate go through it. onCreate prepares the holder after super.onCreate, and onDestroy clears
 * it.
 */
package com.evsario.authorization;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AuthorizationActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Assigned only in onCreate, which is why onDestroy checks it for null.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * volatile together with the second null check under componentLock lets racing threads end up
   * with a single manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  protected AuthorizationActivity() {
    initInjectionListener();
  }

  // Injects the activity as soon as a context becomes available.
  private void initInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        AuthorizationActivity.this.inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
    // Extras are set only when the holder reports itself invalid, so a valid holder keeps the
    // extras it already has.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public final ActivityComponentManager getComponentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before onSetup runs, so a repeated or reentrant call cannot set up the
      // activity a second time.
      injected = true;
      ((SetupCallback) generatedComponent()).onSetup(UnsafeCasts.<SetupActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models created through this activity go through Hilt.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder holder = savedStateHandleHolder;
    if (holder != null) {
      holder.clear();
    }
  }
}
