package com.evsario.settings;

/**
 * The injected type is ChangePasswordDialog; generatedComponent() must implement this or inject() throws on the
 * cast.
 */
public interface ChangePasswordDialogInjector {
  void injectChangePasswordDialog(ChangePasswordDialog changePasswordDialog);
}
