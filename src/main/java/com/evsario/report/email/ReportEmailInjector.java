package com.evsario.report.email;

/**
 * generatedComponent() must return an implementation of this, or inject() throws on the cast.
 */
public interface ReportEmailInjector {
  void injectReportEmailDialogFragment(ReportEmailDialogFragment reportEmailDialogFragment);
}
