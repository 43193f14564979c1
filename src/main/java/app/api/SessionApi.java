package app.api;

import kotlin.coroutines.Continuation;

/**
 * Each call takes a Continuation last and returns Object, the suspending-call shape seen from
 * Java.
 */
public interface SessionApi {
	Object fetchSession(String sessionId, Continuation continuation);

	Object updateSession(String sessionId, String value, Continuation continuation);

	Object fetchRecordById(long id, Continuation continuation);
}
