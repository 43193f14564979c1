package com.evsario.invite_friend.data;

import d7.f_2;

/**
 * Remote calls for invitations; both return Object, so callers must cast the result.
 */
public interface InviteFriendRemoteSource {

    Object fetchInvitation(f_2 continuation);

    Object sendInvitation(String email, f_2 continuation);

}
