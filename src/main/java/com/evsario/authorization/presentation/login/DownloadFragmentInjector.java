/*
 * Contract for a component that sets a DownloadFragment's fields.
 */
package com.evsario.authorization.presentation.login;

public interface DownloadFragmentInjector {
  void inject(DownloadFragment fragment);
}
