package com.evsario.pick_amount;

public interface TeldeViaLayoutInjector {
  /**
   * Cast target for generatedComponent() in HiltTeldeViaView.inject.
   */
  void inject(TeldeViaLayout teldeViaLayout);
}
