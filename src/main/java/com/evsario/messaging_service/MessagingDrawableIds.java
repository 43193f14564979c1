/*
 * Holds one int value in a public, non-final static field; no instances can be made.
 */
package com.evsario.messaging_service;

public final class MessagingDrawableIds {
  public static int drawableResource = 2131231300;

  private MessagingDrawableIds() {
  }
}
