/*
 * Supplies an ApiService on each get by fetching a PaymentRepository from another provider and
 * handing it to ImplProvider.provide. The result is passed through NullChecks.checkNotNull. The
 * static provide does the same work for callers that already hold both inputs. The constructor is
 * private.
 */
package app.factory.auth;

import app.di.NullChecks;
import app.di.DependencyProvider;

import app.network.api.ApiService;
import app.network.api.PaymentRepository;

public final class AuthProvider implements DependencyProvider<ApiService>
{
    private final ImplProvider factory;
    private final DependencyProvider<PaymentRepository> dependency;


    private AuthProvider(ImplProvider factory,
                               DependencyProvider<PaymentRepository> dependency)
    {
        this.factory = factory;
        this.dependency = dependency;
    }

    @Override
    public ApiService get()
    {
        return provide(factory, dependency.get());
    }

    public static ApiService provide(ImplProvider factory,
                                           PaymentRepository repository)
    {
        return NullChecks.checkNotNull(factory.provide(repository));
    }
}
