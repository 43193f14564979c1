package app.api.lottery;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Each call takes a Continuation last and returns Object, the suspending-call shape seen from
 * Java.
 */
public interface LotteryApi {
	Object refresh(Continuation continuation);

	Object uploadItems(List list, String requestId, Continuation continuation);

	Object fetchConfig(Continuation continuation);

	Object fetchDetails(String id, Continuation continuation);

	Object deleteItem(String id, Continuation continuation);
}
