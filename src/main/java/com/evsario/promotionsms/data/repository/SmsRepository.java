package com.evsario.promotionsms.data.repository;

import d7.f_2;

// Suspend functions in compiled form: the last parameter is the continuation.
public interface SmsRepository {

    /**
     * Returns Object because a suspended call can hand back a suspension marker instead of the
     * result.
     */
    Object loadPromotions(f_2 continuation);

    Object updatePromotion(long id, f_2 continuation);

    Object setSmsEnabled(boolean enabled, f_2 continuation);
}
