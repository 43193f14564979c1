package app.repository

import android.content.Context
import com.evsario.gbs.data.source.HealthSourceProvider
import gbs.GbsStepsUploader
import usage.detail.StepData

/**
 * Reads the steps from the health source the user chose.
 */
class GbsStepsUploaderImpl(private val sourceProvider: HealthSourceProvider) : GbsStepsUploader {

    override suspend fun loadSteps(context: Context, startTime: Long, endTime: Long, targetStep: Int): Set<StepData> =
        sourceProvider.getSource(context).readRecords(context, startTime, endTime, targetStep)
}
