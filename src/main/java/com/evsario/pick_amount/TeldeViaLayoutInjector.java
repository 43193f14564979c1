package com.evsario.pick_amount;

public interface TeldeViaLayoutInjector {
  /**
   * Cast target for generatedComponent() in HiltTeldeViaView.inject.
   */
  void injectTeldeViaLayout(TeldeViaLayout teldeViaLayout);
}
