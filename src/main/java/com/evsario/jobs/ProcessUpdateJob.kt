/*
 * Last data step of the update chain: it applies stored account data, reports that the update has
 * finished, and ensures that the selected region is valid. It always returns success.
 */
package com.evsario.jobs

import android.content.Context
import androidx.work.WorkerParameters
import com.evsario.data.db.DaoProvider
import com.evsario.data.model.AccountData
import com.evsario.jobs_interface.GetUpdateBaseJob
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.prefs.Preferences

class ProcessUpdateJob(
        context: Context,
        workerParams: WorkerParameters,
        private val daoProvider: DaoProvider,
        private val prefs: Preferences,
        private val eventBroker: EventBroker

) : GetUpdateBaseJob(context, workerParams) {

    override fun doWork(): Result {

        val data = AccountData.getStored()
        data?.also { daoProvider.treenodeDao().saveCurrentTargetingNode(it.currentPricePlan) }
        postProgress(100)
        // Progress 100 and Dismiss are sent before the region check, and regardless of whether
        // account data exists.
        eventBroker.send(NavigationEvent.Dismiss)
        val selectedRegion = prefs.selectedRegionCode2
        // If the stored region code is not cached, the first cached region replaces it. If the
        // cache is empty, the preference is left unchanged.
        if (!daoProvider.regionsCacheDao().existsByName(selectedRegion)) {
            daoProvider.regionsCacheDao().findFirst()?.regionCode?.also { prefs.setSelectedRegionCode(it) }
        }
        return Result.success()

    }
}
