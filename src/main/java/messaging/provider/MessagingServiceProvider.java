/*
 * Dependency provider that passes each get call to the static provideService. provideService asks
 * the held factory for a new RequestHandler and rejects a null result.
 */
package messaging.provider;

import com.evsario.messaging_service.RequestHandler;

import app.di.DependencyProvider;
import dagger.internal.Preconditions;

public final class MessagingServiceProvider implements DependencyProvider
{

  private final MessagingServiceFactory factory;

  private MessagingServiceProvider(MessagingServiceFactory factory) {
    this.factory = factory;
  }

  public static RequestHandler provideService(MessagingServiceFactory factory) {
    // checkNotNull throws NullPointerException if create returns null, so callers never receive
    // null.
    return (RequestHandler) Preconditions.checkNotNull(factory.create());
  }

  @Override
  public RequestHandler get() {
    return provideService(factory);
  }
}
