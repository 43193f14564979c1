/*
 * Holds one int in a public static non-final field, which any class can reassign at runtime.
 */
package com.evsario.services;

public final class ServicesColorRes {
  public static int color1 = 2131099689;

  private ServicesColorRes() {
  }
}
