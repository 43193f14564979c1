/*
 * Declares four no-argument operations: start, stop, show and dismiss, none returning a value.
 */
package com.evsario.smartsurvey.service;

public interface SurveyService2 {

    void start();

    void stop();

    void show();

    void dismiss();
}
