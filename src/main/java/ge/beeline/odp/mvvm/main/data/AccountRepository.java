package ge.beeline.odp.mvvm.main.data;

import com.evsario.data.model.AccountData;

import coroutines.Continuation;

import callbacks.ItemCallback;

/**
 * Token accessors are plain calls. Every account operation takes a Continuation as its last
 * parameter and returns an untyped Object, so callers must cast the result.
 */
public interface AccountRepository {

    void setToken(String token);

    String getToken();

    Object saveAccount(AccountData accountData, Continuation continuation);

    Object findAccount(String url, Continuation continuation);

    Object refreshAccounts(Continuation continuation);

    Object updateAccount(AccountData accountData, Continuation continuation);

    Object deleteAccount(long accountId, Continuation continuation);

    Object logout(Continuation continuation);

    Object loadAccount(Continuation continuation);

    Object syncPayments(ItemCallback itemCallback,
                        Continuation continuation);

}
