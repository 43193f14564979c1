/*
 * Zero-argument function that reads the AppPrefs value under KEY_ACCOUNT_DATA and casts it to
 * AccountData. ChangeEmailFragment passes the shared INSTANCE to LazyKt.lazy, so the read happens
 * on first use.
 */
package ge.beeline.odp.mvvm.settings;

import com.evsario.data.model.AccountData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ph.AppPrefs;

final class AccountDataProvider extends Lambda<AccountData> implements Function0<AccountData> {
    public static final AccountDataProvider INSTANCE = new AccountDataProvider();

    AccountDataProvider() {
        super(0);
    }

    @Override
    public final AccountData invoke() {
        return (AccountData) AppPrefs.getValue("KEY_ACCOUNT_DATA");
    }
}
