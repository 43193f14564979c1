package app.onboarding

import com.evsario.onboarding.data.OdpRepository
import com.evsario.onboarding.data.OnboardingDataSource

/**
 * Exposes the existing [OdpRepository] as the [OnboardingDataSource] interface.
 */
class OnboardingDataBridge {

    /**
     * Resolves the OnboardingDataSource implementation.
     * OdpRepository implements OnboardingDataSource directly.
     */
    fun resolve(impl: OdpRepository): OnboardingDataSource = impl
}
