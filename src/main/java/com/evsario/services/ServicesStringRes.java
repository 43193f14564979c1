/*
 * Holds five int values in public static non-final fields, so reads see the current value rather
 * than a compile-time constant.
 */
package com.evsario.services;

public final class ServicesStringRes {
  public static int string1 = 2132017182;

  public static int string2 = 2132017451;

  public static int string3 = 2132017488;

  public static int string4 = 2132017628;

  public static int string5 = 2132017824;

  private ServicesStringRes() {
  }
}
