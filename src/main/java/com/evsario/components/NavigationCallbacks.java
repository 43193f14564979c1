package com.evsario.components;

import androidx.navigation.NavController;

/**
 * Screen-level hooks for cancel, retry, refresh, dismiss and error reporting.
 */
public interface NavigationCallbacks {
    void onCancel();
    void onRetry();
    void refresh();
    void dismiss();
    NavController getNavController2();
    void showError(String message);
}
