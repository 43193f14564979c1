package com.evsario.jobs_interface

import android.content.Context
import androidx.lifecycle.K_2
import androidx.work.Worker
import androidx.work.WorkerParameters

abstract class GetUpdateBaseJob(context: Context, workerParams: WorkerParameters)
    : Worker(context, workerParams) {

    /**
     * Every subclass instance posts to the same companion holder, so progress from different jobs
     * shares one stream.
     */
    protected fun postProgress(progress: Int) {
        progressLiveData.m(progress)
    }

    protected fun setLastJobId(id:Int) {
        lastJobId = id
    }
    /* static members */
    companion object {
        @JvmStatic
        val progressLiveData: K_2<Int> = K_2()

        /**
         * Null until a subclass calls setLastJobId; the private setter leaves that the only way to
         * change it.
         */
        var lastJobId: Int? = null
            @JvmStatic get
            private set
    }
}
