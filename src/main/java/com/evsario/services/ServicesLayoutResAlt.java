/*
 * Holds three int values in public static fields that are not final, so any class can reassign
 * them.
 */
package com.evsario.services;

public final class ServicesLayoutResAlt {
  public static int layout2 = 2131558529;

  public static int layout3 = 2131558550;

  public static int layout4 = 2131558560;

  private ServicesLayoutResAlt() {
  }
}
