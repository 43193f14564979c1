/*
 * Declares storage for one account's data and token, which callers save, read, check and clear.
 */
package app.account3;

import com.evsario.data.model.AccountData;

public interface AccountStore {
    boolean isLoggedIn();
    boolean hasAccount();
    void saveAccount(AccountData data);
    AccountData getAccount();
    String getToken();
    void clear();
}
