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

import androidx.fragment.app.q_2;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltShowLogsFragmentBase extends q_2 implements b_2 {
    private ContextWrapper componentContext;
    /**
     * Volatile, so the double-checked lock below publishes a fully built manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean contextInjected = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltShowLogsFragmentBase() {
    }

    HiltShowLogsFragmentBase(int contentLayoutId) {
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.j());
    }

    @Override
    public LayoutInflater X0(Bundle bundle) {
        LayoutInflater inflater = super.X0(bundle);
        // Every call makes a new wrapper bound to this fragment around the inflater returned by
        // super.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    @Override
    public void K0(Activity activity) {
        super.K0(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // This runs before initializeComponentContext, so the first call passes with
        // componentContext still null. Later calls need the same activity the wrapper was built
        // on.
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
            ((ShowLogsFragmentInjector) f()).inject((ShowLogsFragment) d_2.a(this));
        }
    }

    @Override
    public void L0(Context context) {
        // K0 and this method both reach inject(); whichever runs second does nothing.
        super.L0(context);
        initializeComponentContext();
        inject();
    }
}
