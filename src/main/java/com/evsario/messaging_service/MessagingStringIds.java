/*
 * Holds one int value in a public, non-final static field; no instances can be made.
 */
package com.evsario.messaging_service;

public final class MessagingStringIds {
  public static int stringResource = 2132017250;

  private MessagingStringIds() {
  }
}
