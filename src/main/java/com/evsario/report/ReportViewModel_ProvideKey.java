package com.evsario.report;

/**
 * Key of ReportViewModel in the component's view-model key set: the class name, which LazyClassKeyMap
 * matches against the requested class.
 */
public final class ReportViewModel_ProvideKey {

  public static String lazyClassKeyName = "com.evsario.report.ReportViewModel";

  private ReportViewModel_ProvideKey() {}
}
