package app.binding;

import app.repo2.BalanceTransferRepository;
import app.repo2.LimitRepository;
import app.di.DependencyProvider;
import app.di.NullChecks;

/**
 * Builds a LimitRepository by passing a BalanceTransferRepository to BindingModule.bindLimitRepository.
 */
public final class PresenterProvider implements DependencyProvider<LimitRepository> {
    private final BindingModule factory;
    private final DependencyProvider<BalanceTransferRepository> repositoryProvider;

    private PresenterProvider(BindingModule bindingModule, DependencyProvider dependencyProvider) {
        this.factory = bindingModule;
        this.repositoryProvider = dependencyProvider;
    }

    public static LimitRepository createPresenter(BindingModule bindingModule, BalanceTransferRepository repository) {
        // The result goes through checkNotNullFromProvides and is then cast; a bindLimitRepository result of another
        // type throws ClassCastException.
        return (LimitRepository) NullChecks.checkNotNullFromProvides(bindingModule.bindLimitRepository(repository));
    }

    @Override
    public LimitRepository get() {
        // The repository is fetched on every get(), and nothing is cached here.
        return createPresenter(this.factory, this.repositoryProvider.get());
    }
}
