package com.evsario.authorization;

/**
 * Implemented by the generated component. AuthorizationActivity.inject calls it at most once per
 * activity.
 */
public interface SetupCallback {
  void onSetup(SetupActivity activity);
}
