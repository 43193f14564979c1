/*
 * Supplies an OfferSource from OffersModule.createPresenter and needs no other dependency. get()
 * simply delegates to the static providePresenter, which passes each new builder through
 * NullChecks.requireNonNull.
 */
package app.di.offers;

import app.di.DependencyProvider;
import app.di.NullChecks;
import app.offers.OfferSource;

/**
 * Provides the special offer source.
 */
public final class OffersPresenterProvider implements DependencyProvider<OfferSource> {
    private final OffersModule module;

    private OffersPresenterProvider(OffersModule module) {
        this.module = module;
    }

    public static OfferSource providePresenter(OffersModule module) {
        return NullChecks.requireNonNull(module.createPresenter());
    }

    @Override
    public OfferSource get() {
        return providePresenter(module);
    }
}
