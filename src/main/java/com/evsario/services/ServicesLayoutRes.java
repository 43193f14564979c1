/*
 * Holds one int in a public static non-final field that any class can reassign.
 */
package com.evsario.services;

public final class ServicesLayoutRes {
  public static int layout1 = 2131296261;

  private ServicesLayoutRes() {
  }
}
