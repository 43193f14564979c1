package com.evsario.ecom.activities;

/**
 * The component returned by generatedComponent() is cast to this type to inject the activity.
 */
public interface AmexCardBuilderInjector {
  void injectAmexCardBuilderActivity(AmexCardBuilderActivity amexCardBuilderActivity);
}
