/*
 * InviteFriendBaseFragment casts its component to this interface to inject an
 * InviteFriendFragment.
 */
package com.evsario.invite_friend.presentation;

public interface InviteFriendFragmentInjector {

    void injectInviteFriendFragment(InviteFriendFragment fragment);

}
