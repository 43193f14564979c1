/*
 * Adds Hilt injection to a dialog fragment. Each attach wraps the host context and then injects
 * once through the generated component, which is cast to SeldeNixInjector. That component comes
 * from a FragmentComponentManager built lazily on first use. getContext and onGetLayoutInflater
 * hand out contexts wrapped against this fragment, and ViewModel creation goes through Hilt's
 * fragment factory.
 */
package com.evsario.seldenix;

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

public abstract class SeldeNixFragmentBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock;
   /**
    * Set before the inject call, so repeated attaches through either onAttach overload inject only
    * once.
    */
   private boolean injected;
   private ContextWrapper contextWrapper;
   /**
    * True only when the wrapper was built while Hilt's get-context fix is disabled. In that case
    * getContext keeps returning the wrapper even after the base context is gone.
    */
   private boolean contextReady;

   SeldeNixFragmentBase() {
      this.contextReady = false;
      this.componentLock = new Object();
      this.injected = false;
   }

   SeldeNixFragmentBase(int layoutId) {
      super(layoutId);
      this.contextReady = false;
      this.componentLock = new Object();
      this.injected = false;
   }

   private void initializeContext() {
      // Builds the wrapper once and keeps it even if the base context later changes;
      // onAttach(Activity) checks new attaches against this first wrapper.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public Context getContext() {
      // With no base context (before attach, or after detach when contextReady is false) this
      // returns null. Otherwise it builds the wrapper if needed and returns it.
      if (super.getContext() == null && !this.contextReady) {
         return null;
      } else {
         this.initializeContext();
         return this.contextWrapper;
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameContext;
      // With no wrapper yet, this is a first attach and passes. An existing wrapper must resolve
      // to the same activity, or checkState fails.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeContext();
      this.injectOnce();
   }

   @Override
   public void onAttach(Context attachedContext) {
      super.onAttach(attachedContext);
      this.initializeContext();
      this.injectOnce();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning with a wrapped context ties every view inflated through this inflater to the
      // fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   // Lazily creates the component manager with double-checked locking.
   public final FragmentComponentManager getComponentManager() {
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void injectOnce() {
      if (!this.injected) {
         // The flag flips before injecting, so a failed injection is not retried. The cast that
         // follows needs this instance to be a SeldeNixFragment at runtime.
         this.injected = true;
         ((com.evsario.seldenix.SeldeNixInjector)this.generatedComponent()).injectSeldeNixFragment((SeldeNixFragment)UnsafeCasts.unsafeCast(this));
      }

   }
}
