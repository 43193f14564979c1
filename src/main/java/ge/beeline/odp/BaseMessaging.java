package ge.beeline.odp;

import entrypoints.MessagingComponent;
import generated.ComponentHolder;
import ge.beeline.odp.firebase.MessagingServiceInjector;

/**
 * Component with the messaging service injector.
 */
public abstract class BaseMessaging implements
        // App-managers
        MessagingComponent,
        ComponentHolder,
        // App
        MessagingServiceInjector {

}
