package app.repo

import app.locale.IntroResourceProvider

/**
 * Implementations expose a single IntroResourceProvider through localeManager.
 */
interface ReportProvider {
    val localeManager: IntroResourceProvider
}
