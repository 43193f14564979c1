package com.evsario.report;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import H6.b_2;
import H6.c_2;
import H6.d_2;

import D6.a_2;

import com.evsario.components.BaseDialogFragment;

import dagger.hilt.android.internal.managers.f_2;

/**
 * Hilt base for the report fragment. It creates its component manager lazily and injects the
 * fragment once, from either attach override.
 */
public abstract class ReportFragmentBase extends BaseDialogFragment implements b_2 {
    private ContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked null check in getComponentManager sees a complete manager.
     */
    private volatile f_2 componentManager;
    private boolean contextChecked = false;
    private final Object lock = new Object();
    private boolean injected = false;

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    private void initContext() {
        // Guarded by the null check, so later attaches keep the first wrapper and flag.
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.J(), this);
            this.contextChecked = a_2.a(super.J());
        }
    }

    public final f_2 getComponentManager() {
        // The check is repeated under the lock, so concurrent first calls create only one manager.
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
        // Set before injecting, so a throw from injectFragment is not retried on a later attach.
        this.injected = true;
        ((ReportFragmentComponent) f()).injectFragment((ReportFragment) d_2.a(this));
    }

    @Override
    public LayoutInflater X0(Bundle bundle) {
        LayoutInflater X0 = super.X0(bundle);
        return X0.cloneInContext(f_2.c(X0, this));
    }

    @Override
    public void K0(Activity activity) {
        super.K0(activity);
        // Captured before initContext runs, so on first attach the value is null and the check
        // holds.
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

    ReportFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    ReportFragmentBase() {
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    @Override
    public ViewModelProvider.Factory j() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.j());
    }

    // Returns the wrapped context once attached; null before attach unless the context fix is disabled.
    @Override
    public Context J() {
        // contextChecked is false until initContext runs, so a null base context returns null
        // here.
        if (super.J() == null && !this.contextChecked) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }
}
