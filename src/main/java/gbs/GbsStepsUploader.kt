package gbs

import android.content.Context
import usage.detail.StepData

/**
 * Reads the step records of a period that the step upload sends.
 */
interface GbsStepsUploader {
    suspend fun loadSteps(context: Context, startTime: Long, endTime: Long, targetStep: Int): Set<StepData>
}
