package com.evsario.invite_friend.domain;

/**
 * Key of InviteFriendViewModel in the component's view-model key set: the class name, which LazyClassKeyMap
 * matches against the requested class.
 */
public final class InviteFriendViewModel_ProvideKey {

  public static String lazyClassKeyName = "com.evsario.invite_friend.domain.InviteFriendViewModel";

  private InviteFriendViewModel_ProvideKey() {}
}
