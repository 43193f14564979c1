package com.evsario.loyalty_program.cards.scanner;

/**
 * A single abstract method, so a lambda or method reference can implement it.
 */
public interface ScanResultListener {
  /**
   * Callback for scan result
   *
   * @param scanResult value from scanner
   */
  void onScanResult(String scanResult);
}
