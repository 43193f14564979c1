package app.repo2;

import d7.f_2;

public interface LimitRepository {

    /**
     * Every method takes the continuation last and returns a plain Object.
     */
    Object refresh(final f_2 continuation);

    Object fetchFirst(long acc, final f_2 continuation);

    Object fetchSecond(long acc, final f_2 continuation);

    Object fetchThird(long acc, final f_2 continuation);

    Object fetchFourth(long acc, final f_2 continuation);
}
