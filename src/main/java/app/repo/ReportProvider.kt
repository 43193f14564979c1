package app.repo

import app.locale.IntroResourceProvider

/**
 * Implementations expose a single IntroResourceProvider through dataSource2.
 */
interface ReportProvider {
    val dataSource2: IntroResourceProvider
}
