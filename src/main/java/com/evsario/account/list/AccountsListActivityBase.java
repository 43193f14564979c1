/*
 * Adds Hilt injection to an activity. The constructor registers a context-available listener, and
 * that listener has the component, cast to AccountsListActivityEntryPoint, inject the
 * AccountsListActivity subclass once. A lazily built ActivityComponentManager, guarded by
 * double-checked locking, also provides the SavedStateHandleHolder, which onCreate fetches and
 * onDestroy clears. View models come from Hilt's activity factory wrapped around the default one.
 */
package com.evsario.account.list;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AccountsListActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private SavedStateHandleHolder savedComponentManager;

  AccountsListActivityBase() {
    // Done in the constructor so the listener exists before the context becomes available;
    // registering afterwards could miss the event.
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

  private void initSavedComponent() {
    // A holder marked invalid has no extras yet, so it takes this activity's default creation
    // extras; a valid one is left alone.
    savedComponentManager = getComponentManager().getSavedStateHandleHolder();
    if (savedComponentManager.isInvalid()) {
      savedComponentManager.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking; volatile publishes the manager built under the lock to threads that
    // skip it.
    if (componentManager == null) {
      synchronized (componentLock) {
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
    if (injected) {
      return;
    }
    // Flagged before injecting, so a repeated listener call or re-entry does not inject twice.
    injected = true;
    ((AccountsListActivityEntryPoint) generatedComponent()).inject(UnsafeCasts.<AccountsListActivity>unsafeCast(this));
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
    // Called after super.onCreate, which stores the holder that onDestroy clears.
    initSavedComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null if onCreate never got as far as initSavedComponent, and in that case there is nothing
    // to clear.
    if (savedComponentManager != null) {
      savedComponentManager.clear();
    }
  }
}
