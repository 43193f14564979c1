package ge.beeline.odp.mvvm.main;

import D6.a_2;
import H6.b_2;
import H6.c_2;
import H6.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltMainFragmentBase extends com.evsario.components.BaseDialogFragment implements b_2 {
    private ContextWrapper componentContext;
    /**
     * Volatile, so the double-checked lock below publishes a fully built manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean contextInjected = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltMainFragmentBase() {
    }

    HiltMainFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // Built once. Later calls keep the first wrapper and the contextInjected value taken at
        // that moment.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.J(), this);
            this.contextInjected = a_2.a(super.J());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public Context J() {
        // Returns null only while super.J() is null and contextInjected is false. Otherwise it
        // returns the cached wrapper, even when super.J() is null.
        if (super.J() == null && !this.contextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory j() {
        // Wraps the superclass factory in Hilt's fragment factory. View models Hilt does not
        // handle fall back to super.j().
        return DefaultViewModelFactories.getFragmentFactory(this, super.j());
    }

    @Override
    public LayoutInflater X0(Bundle bundle) {
        LayoutInflater inflater = super.X0(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    /**
     * This check runs before initializeComponentContext, so a first call with a null wrapper
     * always passes. A second call with another activity fails.
     */
    @Override
    public void K0(Activity activity) {
        super.K0(activity);
        ContextWrapper contextWrapper = this.componentContext;
        c_2.c(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    // Injects the fragment's dependencies only once.
    protected void inject() {
        if (!this.injected) {
            // The flag is set before the call, so an exception from inject is not retried on the
            // next attach.
            this.injected = true;
            ((MainFragmentComponent) f()).inject((MainFragment) d_2.a(this));
        }
    }

    @Override
    public void L0(Context context) {
        // K0 and this method both reach inject(); only the first one injects.
        super.L0(context);
        initializeComponentContext();
        inject();
    }
}
