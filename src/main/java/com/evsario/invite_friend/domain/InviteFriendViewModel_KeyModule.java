package com.evsario.invite_friend.domain;

/**
 * Marks InviteFriendViewModel as a Hilt view model in the component's view-model key set.
 */
public final class InviteFriendViewModel_KeyModule {

  private InviteFriendViewModel_KeyModule() {}

  public static boolean provide() {
    return true;
  }
}
