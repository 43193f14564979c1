/*
 * Hands back the given payment repository, unchanged, typed as its gateway interface.
 */
package app.repository

import app.payment.PaymentGateway
import app.payment.PaymentRepository

internal class RepositoryProvider {

    fun provideRepository(repository: PaymentRepository): PaymentGateway {
        return repository
    }
}
