/*
 * Lets the application build its Hilt component and inject itself once. componentManager builds
 * the component through DaggerAppComponent via its supplier, and generatedComponent() returns it.
 * onCreate calls injectIfNeeded, which casts the component to AppInjector and injects this
 * application before the platform onCreate runs.
 */
package ge.beeline.odp;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseOdpApplication extends MultiDexApplication
        implements GeneratedComponentManager<Object> {
    /**
     * The supplier builds the component with this application wrapped in ApplicationContextModule.
     */
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            // BaseOdpApplication.this is needed because a plain this here would be
                            // the anonymous ComponentSupplier, not the application.
                            return DaggerAppComponent.builder()
                                    .applicationContextModule(new ApplicationContextModule(BaseOdpApplication.this))
                                    .build();
                        }
                    });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    /**
     * Set before injectApp runs, so a nested call to injectIfNeeded during injection returns
     * without injecting again.
     */
    private boolean injected = false;

    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;

            ((AppInjector) generatedComponent()).injectApp(UnsafeCasts.unsafeCast(this));

        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        injectIfNeeded();
        super.onCreate();
    }
}
