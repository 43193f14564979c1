/*
 * Seven public static int identifiers held in a class with no instances; because the fields are
 * not final, an assignment anywhere in the program changes the value every reader sees.
 */
package com.evsario.authorization;

public final class AuthLayoutResourceIds {
  public static int authLayoutId1 = 2131558437;

  public static int authLayoutId2 = 2131558504;

  public static int authLayoutId3 = 2131558508;

  public static int authLayoutId4 = 2131558512;

  public static int authLayoutId5 = 2131558522;

  public static int authLayoutId6 = 2131558526;

  public static int authLayoutId7 = 2131558569;

  private AuthLayoutResourceIds() {
  }
}
