package analytics

import com.evsario.analytics.model.AnalyticsEvent

/**
 * What the user does on the four onboarding pages: each page reports being shown and the taps on
 * its next, back and skip controls.
 */
sealed class OnboardingEvent(eventName: String) : AnalyticsEvent(eventName) {
    object FirstScreenShown : OnboardingEvent("rd5_Onboarding1")
    object FirstNextTapped : OnboardingEvent("rd5_Onboarding1_Next")
    object FirstSkipTapped : OnboardingEvent("rd5_Onboarding1_Skip")
    object SecondScreenShown : OnboardingEvent("rd5_Onboarding2")
    object SecondNextTapped : OnboardingEvent("rd5_Onboarding2_Next")
    object SecondBackTapped : OnboardingEvent("rd5_Onboarding2_Back")
    object SecondSkipTapped : OnboardingEvent("rd5_Onboarding2_Skip")
    object ThirdScreenShown : OnboardingEvent("rd5_Onboarding3")
    object ThirdNextTapped : OnboardingEvent("rd5_Onboarding3_Next")
    object ThirdBackTapped : OnboardingEvent("rd5_Onboarding3_Back")
    object ThirdSkipTapped : OnboardingEvent("rd5_Onboarding3_Skip")
    object FourthScreenShown : OnboardingEvent("rd5_Onboarding4")
    object FourthNextTapped : OnboardingEvent("rd5_Onboarding4_Next")
    object FourthBackTapped : OnboardingEvent("rd5_Onboarding4_Back")
}
