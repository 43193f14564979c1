/*
 * Callbacks for an account list: taps on an account row, on its CircleImageView avatar (which is
 * passed along), and on a switch-account item.
 */
package com.evsario.account.list;

import com.evsario.data.model.AccountItem;
import com.evsario.data.model.SwitchAccountItem;

import de.hdodenhof.circleimageview.CircleImageView;

public interface AccountItemListener {
    void onAccountClicked(final AccountItem accountItem);

    void onAccountAvatarClicked(final CircleImageView civAvatar, final AccountItem account);

    void onSwitchAccountClicked(final SwitchAccountItem switchAccountItem);
}
