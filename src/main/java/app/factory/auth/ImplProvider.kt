/*
 * Exposes a PaymentRepository as an ApiService by returning the same instance.
 */
package app.factory.auth

import app.network.api.ApiService
import app.network.api.PaymentRepository

class ImplProvider {
    fun provide(impl: PaymentRepository): ApiService =
        impl
}
