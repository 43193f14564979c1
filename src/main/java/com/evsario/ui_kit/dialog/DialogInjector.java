/*
 * Component contract that injects dependencies into a TransactionDetailDialogFragment.
 */
package com.evsario.ui_kit.dialog;

public interface DialogInjector {

    void injectDialog(TransactionDetailDialogFragment dialog);
}
