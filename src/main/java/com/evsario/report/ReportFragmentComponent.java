package com.evsario.report;

public interface ReportFragmentComponent {

    /**
     * The result of generatedComponent() is cast to this type before use; any other type throws ClassCastException.
     */
    void injectReportFragment(ReportFragment reportFragment);

}
