/*
 * Declares one suspending call that produces an ODP value.
 */
package com.evsario.onboarding.data

import com.evsario.data.ussdmenu.ODP

interface OnboardingDataSource {
    suspend fun fetch(): ODP
}
