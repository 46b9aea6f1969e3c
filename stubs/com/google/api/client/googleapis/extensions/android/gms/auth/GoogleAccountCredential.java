/*
 * Stand-in for the Google API client's account credential (Google sign-in is not rebuilt here): it
 * keeps the account and scopes it is given.
 */
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import java.util.Collection;

public class GoogleAccountCredential {
    private final Collection<String> scopes;
    private Account selectedAccount;

    private GoogleAccountCredential(Collection<String> scopes) {
        this.scopes = scopes;
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential(scopes);
    }

    public GoogleAccountCredential setSelectedAccount(Account account) {
        selectedAccount = account;
        return this;
    }
}
