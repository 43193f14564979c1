package com.evsario.qr_scanner;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.evsario.components.BaseActivity;

import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.g_2;

/**
 * Activity base that creates its component manager on demand and injects once, when a context
 * first becomes available.
 */
public abstract class QrScannerActivityBase extends BaseActivity implements H6.b_2 {
    private g_2 componentManagerHolder;
    private volatile a_2 activityComponentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    QrScannerActivityBase() {
        // Registered during construction, so the listener is already in place before onCreate
        // runs.
        registerInjectionListener();
    }

    // Injects as soon as a context becomes available to the activity.
    private void registerInjectionListener() {
        U(new b.b_2() {
            @Override
            public void a(Context context) {
                QrScannerActivityBase.this.injectOnce();
            }
        });
    }

    protected void injectOnce() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so a failed injection is never attempted again.
        this.injected = true;
        ((QrScannerActivityComponent) f()).injectActivity((QrScannerActivity) H6.d_2.a(this));
    }

    public final a_2 getActivityComponentManager() {
        // Double-checked locking on the volatile field: only the first caller inside the lock
        // creates the manager.
        if (this.activityComponentManager == null) {
            synchronized (this.lock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = createActivityComponentManager();
                }
            }
        }
        return this.activityComponentManager;
    }

    protected a_2 createActivityComponentManager() {
        return new a_2(this);
    }

    @Override
    public final Object f() {
        return getActivityComponentManager().f();
    }

    @Override
    public ViewModelProvider.Factory j() {
        return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.j());
    }

    private void initComponentManager() {
        g_2 holder = getActivityComponentManager().b();
        // Kept in a field so that onDestroy reaches the same holder.
        this.componentManagerHolder = holder;
        // k() is passed on only when holder.b() returns true.
        if (holder.b()) {
            this.componentManagerHolder.c(k());
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null if initComponentManager never ran, hence the null check.
        g_2 holder = this.componentManagerHolder;
        if (holder != null) {
            holder.a();
        }
    }
}
