package com.evsario.invite_friend.domain;

/**
 * Key of InviteFriendViewModel in the component's view-model provider map: the class name, which LazyClassKeyMap
 * matches against the requested class.
 */
public final class InviteFriendViewModel_BindsKey {

  public static String lazyClassKeyName = "com.evsario.invite_friend.domain.InviteFriendViewModel";

  private InviteFriendViewModel_BindsKey() {}
}
