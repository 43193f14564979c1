package ge.beeline.odp;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import ge.beeline.odp.firebase.MessagingServiceInjector;

/**
 * Component with the messaging service injector.
 */
public abstract class BaseMessaging implements
        // App-managers
        ServiceComponent,
        GeneratedComponent,
        // App
        MessagingServiceInjector {

}
