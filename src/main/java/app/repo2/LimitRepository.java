package app.repo2;

import kotlin.coroutines.Continuation;

public interface LimitRepository {

    /**
     * Every method takes the continuation last and returns a plain Object.
     */
    Object refresh(final Continuation<Object> continuation);

    Object fetchFirst(long acc, final Continuation<Object> continuation);

    Object fetchSecond(long acc, final Continuation<Object> continuation);

    Object fetchThird(long acc, final Continuation<Object> continuation);

    Object fetchFourth(long acc, final Continuation<Object> continuation);
}
