/*
 * HappyBaseActivity casts its component to this interface and calls it to inject a
 * HappyWebActivity.
 */
package com.evsario.happy.presentation;

public interface HappyWebActivityInjector {
    void injectHappyWebActivity(HappyWebActivity happyWebActivity);
}
