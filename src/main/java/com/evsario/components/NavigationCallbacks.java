package com.evsario.components;

import androidx.navigation.G_2;

/**
 * Screen-level hooks for cancel, retry, refresh, dismiss and error reporting.
 */
public interface NavigationCallbacks {
    void onCancel();
    void onRetry();
    void refresh();
    void dismiss();
    G_2 getNavController2();
    void showError(String message);
}
