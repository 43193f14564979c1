/*
 * Dagger module that satisfies every LimitRepository request with the injected
 * BalanceTransferRepository, returned unchanged.
 */
package app.binding

import app.repo2.BalanceTransferRepository
import app.repo2.LimitRepository
import dagger.Module
import dagger.Provides

@Module
class BindingModule {
    @Provides
    fun bindLimitRepository(impl: BalanceTransferRepository): LimitRepository {
        return impl
    }
}
