package com.evsario.onboarding.data;

import kotlin.coroutines.Continuation;

public interface OnboardingDataSource {
    /**
     * Takes the caller's continuation and returns an untyped Object that the caller must cast.
     */
    Object fetch(Continuation continuation);
}
