package com.evsario.lottery.data.repository;

public interface LotteryRepository {
    /**
     * Takes a code string and returns an untyped result through $completion.
     */
    public java.lang.Object fetchDraw(java.lang.String code, d7.f_2 $completion);

    public java.lang.Object fetchResults(d7.f_2 $completion);
}
