/*
 * Holds one int value in a public, non-final static field; no instances can be made.
 */
package com.evsario.messaging_service;

public final class MessagingColorIds {
  public static int colorResource = 2131099713;

  private MessagingColorIds() {
  }
}
