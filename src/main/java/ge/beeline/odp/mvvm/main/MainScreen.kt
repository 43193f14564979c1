package ge.beeline.odp.mvvm.main

import app.eventbus.EventBroker
import javax.inject.Inject
import jobs.JobsRunner

/**
 * The home bottom sheet: a dialog fragment that HiltFragmentBase injects with the event broker
 * and the jobs runner.
 */
class MainScreen : HiltFragmentBase() {

    @Inject
    lateinit var eventBroker: EventBroker

    @Inject
    lateinit var jobsRunner: JobsRunner
}
