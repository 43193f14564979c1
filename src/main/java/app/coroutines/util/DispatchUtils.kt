/*
 * Runs suspend blocks at once on the calling thread rather than through a dispatcher.
 * startCoroutineCancellable hands every outcome to the wrapped completion. Both callUndispatched
 * variants return the value to their caller, return COROUTINE_SUSPENDED while work is pending, and
 * throw failures. The two variants differ only in the final rethrow check.
 */
package app.coroutines.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.h_2
import kotlinx.coroutines.F0_2
import kotlinx.coroutines.X0_2
import kotlinx.coroutines.X_2
import kotlinx.coroutines.A_2
import kotlinx.coroutines.internal.L_2

/**
 * Runs the block in the caller's thread within the completion's context and
 * resumes [completion] with its result unless it suspended.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>) {
    val actualCompletion = h_2.a(completion)
    val value = try {
        val context = actualCompletion.context
        // The value from L_2.i is kept so that finally can pass it back to L_2.f whether the block
        // returns, suspends or throws.
        val oldValue = L_2.i(context, null)
        try {
            h_2.b(actualCompletion)
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            L_2.f(context, oldValue)
        }
    } catch (e: Throwable) {
        // An X_2 is unwrapped, so the completion receives its cause and not the wrapper.
        val cause = if (e is X_2) e.cause else e
        actualCompletion.resumeWith(Result.failure(cause))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

fun <T, R> callUndispatched(coroutine: kotlinx.coroutines.internal.A_2<T>, receiver: R, block: suspend R.() -> T): Any? {
    return callUndispatchedInternal(coroutine, rethrowCompletionCause = true, receiver, block)
}

/**
 * Like [callUndispatched], but rethrows the completion cause only when it is not
 * this coroutine's own cancellation.
 */
fun <T, R> callUndispatchedNoRethrow(coroutine: kotlinx.coroutines.internal.A_2<T>, receiver: R, block: suspend R.() -> T): Any? {
    return callUndispatchedInternal(coroutine, rethrowCompletionCause = false, receiver, block)
}

private fun <T, R> callUndispatchedInternal(
    coroutine: kotlinx.coroutines.internal.A_2<T>, rethrowCompletionCause: Boolean,
    receiver: R, block: suspend R.() -> T
): Any? {
    // Throwables other than X_2 become an A_2 result and pass through q0 like a value. An X_2
    // instead goes to completeAndThrow, which hands its cause to o0 and then throws that cause.
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: X_2) {
        coroutine.completeAndThrow(e)
    } catch (e: Throwable) {
        A_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.q0(result)
    // When q0 returns F0_2.b, the call reports suspension and W0 is not reached.
    if (state === F0_2.b) return COROUTINE_SUSPENDED
    coroutine.W0()
    if (state is A_2) {
        // With the flag false, a state cause that is this coroutine's own cancellation is not
        // thrown. The block's own A_2 failure is thrown instead, or else its raw result is
        // returned.
        if (rethrowCompletionCause || coroutine.isNotCancellationOf(state.a)) {
            throw state.a
        } else if (result is A_2) {
            throw result.a
        } else {
            return result
        }
    }
    return F0_2.h(state)
}


private fun kotlinx.coroutines.internal.A_2<*>.completeAndThrow(e: X_2): Nothing {
    o0(A_2(e.cause))
    throw e.cause
}

/**
 * True unless e is an X0_2 whose a field is this same coroutine.
 */
private fun kotlinx.coroutines.internal.A_2<*>.isNotCancellationOf(e: Throwable): Boolean =
    e !is X0_2 || e.a !== this
