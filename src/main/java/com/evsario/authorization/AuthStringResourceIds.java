/*
 * Holds string identifiers: twelve fixed int literals plus four fields copied from other resource
 * classes when this class initializes, one of them the platform's android.R.string.ok. All are
 * public, static and reassignable, and the private constructor prevents instances.
 */
package com.evsario.authorization;

public final class AuthStringResourceIds {
  public static int authStringId1 = 2132017194;

  public static int authStringId2 = 2132017220;

  public static int authStringId3 = 2132017231;

  public static int authStringId4 = 2132017371;

  public static int authStringId5 = 2132017643;

  public static int authStringId6 = 2132017644;

  public static int authStringId7 = 2132017651;

  public static int authStringId8 = 2132017659;

  public static int authStringId9 = 2132017761;

  public static int authStringId10 = 2132017792;

  public static int authStringId11 = 2132017827;

  public static int authStringId12 = 2132017828;

  /**
   * Read once at class initialization, so reassigning one of these fields later does not affect
   * the source value.
   */
  public static int subtitleId = R.string.auth_download_subtitle;

  public static int okId = android.R.string.ok;

  public static int retryId = R.string.auth_retry;

  public static int lowStorageId = R.string.auth_low_storage;

  private AuthStringResourceIds() {
  }
}
