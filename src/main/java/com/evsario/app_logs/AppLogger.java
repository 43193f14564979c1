/*
 * Logging contract whose uploadLogs is a Kotlin suspend function seen from Java, yielding a list
 * of strings.
 */
package com.evsario.app_logs;

import kotlin.coroutines.Continuation;

public interface AppLogger {
  Object uploadLogs(Continuation<? super java.util.List<String>> req);

  void logMessage(String msg);
}
