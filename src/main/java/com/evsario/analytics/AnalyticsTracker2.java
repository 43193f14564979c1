/*
 * Declares the tracking calls for screens, events, timings, errors, user properties, sessions and
 * flushing; only signatures are fixed, so buffering and delivery belong to whichever class
 * implements it.
 */
package com.evsario.analytics;

import com.evsario.analytics.model.AnalyticsEvent;

public interface AnalyticsTracker2 {
  void trackScreen(String screenName, String screenClass, String code, String detail, String from);

  void trackEvent(AnalyticsEvent event);

  void trackTiming(float timeSeconds, String code);

  void trackError(String code, String message, String fatal);

  void setUserProperty(String key, String value);

  void startSession();

  void endSession();

  void flush();
}
