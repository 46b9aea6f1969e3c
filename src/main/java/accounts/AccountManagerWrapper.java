/*
 * Wraps one non-null AccountManager; the Context constructor gets it through AccountManager.get
 * and delegates, so both constructors share the same null check.
 */
package accounts;

import android.accounts.AccountManager;
import android.content.Context;

import java.util.Objects;

public final class AccountManagerWrapper {

    private final AccountManager accountManager;

    public AccountManagerWrapper(AccountManager accountManager) {
        // The manager is stored after Objects.requireNonNull checks it.
        this.accountManager = Objects.requireNonNull(accountManager);
    }

    public AccountManagerWrapper(Context context) {
        this(AccountManager.get(context));
    }
}
