package ge.beeline.odp

import androidx.lifecycle.LiveData
import com.evsario.components.EventResult

/** What the view-model and repository tests share over the stand-in server. */
object StandIn {

    /** Waits (Start.await) for the data's result and gives its value; a failure fails the test with its cause. */
    @JvmStatic
    fun <T> success(data: LiveData<out EventResult<T>>): T = when (val result = Start.await("result") { data.value }) {
        is EventResult.Success -> result.value
        is EventResult.Failure -> throw AssertionError(result.event.peek())
    }
}
