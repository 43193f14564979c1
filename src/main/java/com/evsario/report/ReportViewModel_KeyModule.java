package com.evsario.report;

/**
 * Marks ReportViewModel as a Hilt view model in the component's view-model key set.
 */
public final class ReportViewModel_KeyModule {

  private ReportViewModel_KeyModule() {}

  public static boolean provide() {
    return true;
  }
}
