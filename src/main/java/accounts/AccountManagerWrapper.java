package accounts;

import android.accounts.AccountManager;
import android.content.Context;

import common.RequestDefaults;

public final class AccountManagerWrapper {

    private final AccountManager accountManager;

    public AccountManagerWrapper(AccountManager accountManager) {
        // The manager is stored after RequestDefaults.withDefaults is applied, not as passed in.
        this.accountManager = RequestDefaults.withDefaults(accountManager);
    }

    public AccountManagerWrapper(Context context) {
        this(AccountManager.get(context));
    }
}
