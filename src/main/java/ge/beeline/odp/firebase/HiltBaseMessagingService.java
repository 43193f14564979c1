/*
 * Injects a Firebase messaging service from its Hilt service component. onCreate injects first and
 * only then runs the superclass's creation, so injected fields are set before later callbacks. The
 * component manager is created lazily and at most once, using double-checked locking on a volatile
 * field.
 */
package ge.beeline.odp.firebase;

import dagger.hilt.internal.UnsafeCasts;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    private volatile ServiceComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Must stay before super.onCreate, because moved after it the superclass's creation would
        // run with the fields unset.
        injectService();
        super.onCreate();
    }

    public final ServiceComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void injectService() {
        if (!injected) {
            // The flag is set first, so injection happens once. This object must be an
            // ODPGeMessagingService at run time.
            injected = true;
            ((MessagingServiceInjector) generatedComponent()).injectODPGeMessagingService(UnsafeCasts.unsafeCast(this));
        }
    }
}
