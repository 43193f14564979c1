package com.evsario.public_offer;

import H6.b_2;
import H6.c_2;
import H6.d_2;

import D6.a_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseDialogFragment;

import dagger.hilt.android.internal.managers.f_2;

/**
 * Hilt base for the public offer fragment. It builds its component manager lazily and injects the
 * fragment once, from whichever attach override runs.
 */
abstract class PublicOfferFragmentBase extends BaseDialogFragment implements b_2 {
    private ContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked read in getComponentManager sees a fully built manager.
     */
    private volatile f_2 componentManager;
    private boolean contextChecked = false;
    private final Object lock = new Object();
    private boolean injected = false;

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    private void initContext() {
        // Runs only while no wrapper exists, so a repeat attach keeps the first wrapper and the
        // first contextChecked value.
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.J(), this);
            this.contextChecked = a_2.a(super.J());
        }
    }

    public final f_2 getComponentManager() {
        // Double-checked locking: the second check under the lock stops two racing threads from
        // each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void injectOnce() {
        if (this.injected) {
            return;
        }
        // Set before the injection call, so if that call throws, a later attach does not retry it.
        this.injected = true;
        ((PublicOfferComponent) f()).injectFragment((PublicOfferFragment) d_2.a(this));
    }

    @Override
    public LayoutInflater X0(Bundle bundle) {
        LayoutInflater X0 = super.X0(bundle);
        return X0.cloneInContext(f_2.c(X0, this));
    }

    @Override
    public void K0(Activity activity) {
        super.K0(activity);
        // Read before initContext runs, so a first attach still sees null and the condition holds.
        ContextWrapper contextWrapper = this.contextWrapper;
        c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    @Override
    public void L0(Context context) {
        super.L0(context);
        initContext();
        injectOnce();
    }

    PublicOfferFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    PublicOfferFragmentBase() {
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    // Returns the wrapped context once attached; null before attach unless the context fix is disabled.
    @Override
    public Context J() {
        // contextChecked starts false, so a null base context yields null here until initContext
        // has run.
        if (super.J() == null && !this.contextChecked) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory j() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.j());
    }
}
