/*
 * Base for WorkManager workers that publish progress and a last job id through companion state, so
 * every subclass instance writes to the same LiveData and the same field.
 */
package com.evsario.jobs_interface

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.work.Worker
import androidx.work.WorkerParameters

abstract class GetUpdateBaseJob(context: Context, workerParams: WorkerParameters)
    : Worker(context, workerParams) {

    protected fun postProgress(progress: Int) {
        // postValue allows calling this from the worker's background thread.
        progressLiveData.postValue(progress)
    }

    protected fun setLastJobId(id:Int) {
        lastJobId = id
    }
    /* static members */
    companion object {
        @JvmStatic
        val progressLiveData: MutableLiveData<Int> = MutableLiveData()

        var lastJobId: Int? = null
            @JvmStatic get
            private set
    }
}
