package com.evsario.uid;

import callbacks.ResultCallback;

/**
 * Return type is plain Object, so callers must cast the result to whatever type they expect.
 */
public interface UidProvider {
  Object create(ResultCallback callback);
}
