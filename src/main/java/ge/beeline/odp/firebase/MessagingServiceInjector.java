/*
 * Contract the service component is cast to so it can inject an ODPGeMessagingService.
 */
package ge.beeline.odp.firebase;

public interface MessagingServiceInjector {
    void injectODPGeMessagingService(ODPGeMessagingService service);
}
