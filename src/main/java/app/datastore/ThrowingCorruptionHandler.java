/*
 * DataStore corruption handler that never recovers: every CorruptionException it receives is
 * rethrown unchanged instead of producing replacement data.
 */
package app.datastore;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;

import kotlin.coroutines.Continuation;

/** CorruptionHandler that rethrows the CorruptionException. */
public final class ThrowingCorruptionHandler implements CorruptionHandler {
    @Override
    public Object handleCorruption(CorruptionException ex, Continuation continuation) {
        // The cast inside sneakyThrow throws before returning, so this throw statement only
        // satisfies the compiler and the original exception is what propagates.
        throw sneakyThrow(ex);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
