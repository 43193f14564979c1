package app.account2;

import com.evsario.data.model.AccountData;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Methods returning Object and taking a Continuation are Kotlin suspend functions seen from Java;
 * they may return a suspension marker instead of the result.
 */
public interface AccountRepository {

    Object createAccount(String login, String password, Continuation<? super AccountData> continuation);

    Object findAccount(String login, Continuation<? super AccountData> continuation);

    Object getAllAccounts(Continuation<? super List<AccountData>> continuation);

    Object getAccount(Continuation<? super AccountData> continuation);

    void saveAccount(AccountData accountData);

    Object updateAccount(String login, String password, Continuation<? super AccountData> continuation);

    Object authenticate(String login, String password, Continuation<? super AccountData> continuation);

    void clear();

    Object removeAccount(String login, Continuation<? super Boolean> continuation);

    void deleteAccount(AccountData accountData);
}
