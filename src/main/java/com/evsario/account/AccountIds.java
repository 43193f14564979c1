package com.evsario.account;

/**
 * Navigation ids of the account graph that the account screens name.
 */
public final class AccountIds {
    public static int navigateAccountToChangePhone = R.id.action_nav_accountList_to_nav_editNickName;

    private AccountIds() {
    }
}
