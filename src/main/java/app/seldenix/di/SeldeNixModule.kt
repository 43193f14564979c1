/*
 * Provides a SeldeNixRepository by returning the given PaymentRepository instance itself.
 */
package app.seldenix.di

import app.payment2.PaymentRepository
import app.payment2.SeldeNixRepository

class SeldeNixModule {

    fun provideSeldeNixRepository(
        seldeNixRepositoryImpl: PaymentRepository
    ): SeldeNixRepository {
        return seldeNixRepositoryImpl
    }
}
