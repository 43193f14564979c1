/*
 * Supplies a fresh JobsRunner on every call; nothing is cached.
 */
package gbstrackermodule

import jobs.JobsRunner

class GbsTrackerModule {

    fun provideGbsTracker(): JobsRunner = JobsRunner()
}
