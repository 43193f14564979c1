package com.evsario.uid;

import kotlin.coroutines.Continuation;

/**
 * Return type is plain Object, so callers must cast the result to whatever type they expect.
 */
public interface UidProvider {
  Object create(Continuation callback);
}
