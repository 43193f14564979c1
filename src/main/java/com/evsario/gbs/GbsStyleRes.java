/*
 * Holds one style resource id, the same literal as EsimStyleRes.styleOne.
 */
package com.evsario.gbs;

public final class GbsStyleRes {

  public static int styleOne = 2132082992;

  private GbsStyleRes() {}
}
