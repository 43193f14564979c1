package app.network.api;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

// Methods taking a trailing Continuation are Kotlin suspend functions.
public interface ApiService {
    /**
     * Each returns either its result or the coroutine-suspended marker. A Java caller must pass a
     * Continuation and handle both outcomes.
     */
    Object fetchSession(ResponseBody body, Continuation continuation);

    Object fetchUser(String id, Continuation continuation);

    Object fetchReport(long id, Continuation continuation);

    Object fetchTransactions(String start, String end,
                             Continuation continuation);

    Object fetchSummary(String start, String end,
                        Continuation continuation);

    Object fetchRecords(long reportId, String start,
                        String end, String sort,
                        Continuation continuation);

    /**
     * This method has no Continuation, so it is an ordinary synchronous call that returns the
     * String directly.
     */
    String formatAmount(float value, String currency,
                        String locale, String style);
}
