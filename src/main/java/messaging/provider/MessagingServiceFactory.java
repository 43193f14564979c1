/*
 * Factory whose create method returns a new FcmTokenProvider, typed as a RequestHandler, on each
 * call.
 */
package messaging.provider;

import com.evsario.messaging_service.FcmTokenProvider;
import com.evsario.messaging_service.RequestHandler;

/**
  Factory class for {@link RequestHandler}.
 */
public final class MessagingServiceFactory {

  public final RequestHandler create()
  {
    return new FcmTokenProvider();
  }
}
