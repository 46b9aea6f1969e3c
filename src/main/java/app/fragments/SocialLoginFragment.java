/*
 * Runs Facebook and Google sign-in and hands the collected profile data to the presenter from
 * getLoginPresenter. onCreate creates disposables, reads the referral code, registers the Facebook
 * callback and builds the Google client, in that order. startFacebookLogin and startGoogleLogin
 * begin the flows. onActivityResult sends request code 4 to the Google handler and every other
 * code to the Facebook CallbackManager. On success, a Single fetches extra data (a Graph "me"
 * request, or the People API birthday). The result is converted from a US date to ISO and passed,
 * with the referral code, to addAddress for Facebook or updateAddress for Google. Failures are
 * tracked and shown as GenericException.
 */
package app.fragments;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.datasource.remote.model.user.UserData;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.people.v1.PeopleService;
import com.google.api.services.people.v1.model.Birthday;
import com.google.api.services.people.v1.model.Person;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;

import app.analytics.AnalyticsParams;
import app.errors.GenericException;
import app.prefs.PrinelioPreferences;
import app.presenter.AddressView;
import app.presenter.UserView;
import app.util2.DateHelper;
import app.util2.DialogHelper;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import logging.Logger;
import rx.schedulers.SubscribeObserveTransformer;

public abstract class SocialLoginFragment extends BaseFragment implements UserView {

    protected boolean loginInProgress;
    /**
     * HTTP transport shared by all instances and passed to every PeopleService builder in
     * fetchBirthday.
     */
    private static final HttpTransport logger = AndroidHttp.newCompatibleTransport();
    private static final JsonFactory jsonFactory = GsonFactory.getDefaultInstance();
    /**
     * Read in onCreate with a null default and forwarded unchanged to both presenter calls, so it
     * may be null.
     */
    private String referralCode;

    private CallbackManager callbackManager;
    private GoogleSignInClient googleSignInClient;

    /**
     * Holds the pending profile-fetch subscriptions so that onDestroy can dispose them together.
     */
    private CompositeDisposable disposables;

    /**
     * Registered with the CallbackManager in initFacebook. Success continues in onFacebookSuccess;
     * a cancel is only tracked and shows no error.
     */
    private final FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {

        @Override
        public void onError (FacebookException e) {
            com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEventWithParams("Login with Facebook - Failure", new AnalyticsParams().put("reason", e.getMessage()));
            showError(new GenericException());
            Logger.e(e);
        }

        @Override
        public void onSuccess (LoginResult result) {
            onFacebookSuccess(result.getAccessToken());
        }

        @Override
        public void onCancel () {
            com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEventWithParams("Login with Facebook - Failure", new AnalyticsParams().put("reason", "User Cancelled Login with Facebook Event"));
        }
    };

    private void initFacebook () {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
        // Logging out right after registration means a later startFacebookLogin begins without an
        // earlier Facebook session.
        LoginManager.getInstance().logOut();
    }

    private void initGoogleSignIn () {
        GoogleSignInClient signInClient;
        // Besides the ID token for the server client id, email, profile and id, it asks for the
        // birthday-read scope, the same scope fetchBirthday lists for its credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_server_client_id))
                .requestEmail()
                .requestProfile()
                .requestId()
                .requestScopes(new Scope("https://www.googleapis.com/auth/user.birthday.read"))
                .build();

        signInClient = GoogleSignIn.getClient(getContext(), gso);

        googleSignInClient = signInClient;
    }

    protected abstract AddressView getLoginPresenter ();

    /**
     * Blocking People API call for the signed-in account, reached only through the Single in
     * onGoogleSuccess. It returns an empty string when there are no birthdays or an IOException
     * occurs. Otherwise it formats the first birthday as month/day/year without padding: month 3,
     * day 7, year 1990 gives "3/7/1990".
     */
    private String fetchBirthday (Context context, Account account, String appName) {
        List<String> scopes = Arrays.asList(
                "profile",
                "https://www.googleapis.com/auth/user.birthday.read"
        );
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, scopes);
        credential.setSelectedAccount(account);

        PeopleService peopleClient =
                new PeopleService.Builder(logger, jsonFactory, credential)
                        .setApplicationName(appName)
                        .build();

        try {
            Person response = peopleClient.people()
                    .get("people/me")
                    .setPersonFields("birthdays")
                    .execute();

            List<Birthday> profiles = response.getBirthdays();
            if (profiles == null || profiles.size() <= 0) {
                return "";
            }
            com.google.api.services.people.v1.model.Date date = profiles.get(0).getDate();
            // Locale.US keeps the formatted digits ASCII whatever the device locale is.
            Locale locale = Locale.US;
            return String.format(locale, "%d/%d/%d", date.getMonth(), date.getDay(), date.getYear());
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Asks only for id, name, email and birthday; executeAndWait blocks until the Graph response
     * arrives.
     */
    private GraphResponse requestFacebookProfile (AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken, null);

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,birthday");
        request.setParameters(parameters);
        return request.executeAndWait();
    }

    /**
     * getResult rethrows a failed sign-in as ApiException, whose status code is turned into
     * readable text for the failure event before the generic error is shown.
     */
    private void handleGoogleResult (Task<GoogleSignInAccount> completedTask) {
        try {
            onGoogleSuccess(completedTask.getResult(ApiException.class));
        } catch (ApiException e) {
            String errorDescription = CommonStatusCodes.getStatusCodeString(e.getStatusCode());
            com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEventWithParams("Login with Google - Failure", new AnalyticsParams().put("reason", errorDescription));
            Logger.e(e);
            showError(new GenericException());
        }
    }

    private GraphResponse fetchFacebookProfile (AccessToken token) throws Exception {
        return requestFacebookProfile(token);
    }

    private String fetchGoogleBirthday (GoogleSignInAccount account, String appName) throws Exception {
        return fetchBirthday(getContext(), account.getAccount(), appName);
    }

    /**
     * The Graph request runs inside the Single and its result is parsed in onSuccess. The token
     * supplies the user id and access token for addAddress.
     */
    private void onFacebookSuccess (AccessToken token) {
        disposables.add(
                Single.fromCallable(() -> fetchFacebookProfile(token))
                        .compose(new SubscribeObserveTransformer<>())
                        .subscribeWith(new DisposableSingleObserver<GraphResponse>() {
                            @Override
                            public void onSuccess (GraphResponse graphResponse) {
                                Logger.log(graphResponse.toString());

                                String email = null;
                                String bd = null;
                                String name = null;

                                JSONObject json = graphResponse.getJSONObject();
                                try {
                                    // Each field is read only if present. A JSONException stops
                                    // parsing, so fields not yet read stay null.
                                    email = json.has("email") ? json.getString("email") : null;
                                    bd = json.has("birthday") ? json.getString("birthday") : null;
                                    name = json.has("name") ? json.getString("name") : null;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                String birthdate = DateHelper.convertUsDateToIso(bd);
                                getLoginPresenter().addAddress(email, name, birthdate, token.getUserId(), token.getToken(), referralCode);
                            }

                            @Override
                            public void onError (Throwable e) {
                                com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEventWithParams("Login with Facebook - Failure", new AnalyticsParams().put("reason", e.getMessage()));
                                // Tell user Facebook login was a failure
                                showError(new GenericException());
                                Logger.e(e);
                            }
                        })
        );
    }


    private void onGoogleSuccess (GoogleSignInAccount account) {
        // The app name is read once here and captured by the callable rather than looked up inside
        // it.
        final String appName = getString(R.string.app_name);

        disposables.add(
                Single.fromCallable(() -> fetchGoogleBirthday(account, appName))
                        .compose(new SubscribeObserveTransformer<>())
                        .subscribeWith(new DisposableSingleObserver<String>() {
                            @Override
                            public void onSuccess (String birthdayWord) {
                                // birthdayWord is empty when fetchBirthday found no birthday. The
                                // account id is sent as the user name and the ID token as the
                                // credential.
                                final String email = account.getEmail();
                                final String name = account.getDisplayName();
                                final String userName = account.getId();

                                Logger.log("google success %s %s %s %s", userName, email, birthdayWord, name);

                                String birthdate = DateHelper.convertUsDateToIso(birthdayWord);
                                getLoginPresenter().updateAddress(email, name, birthdate, userName, account.getIdToken(), referralCode);
                            }

                            @Override
                            public void onError (Throwable e) {
                                com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEventWithParams("Login with Google - Failure", new AnalyticsParams().put("reason", e.getMessage()));
                                Logger.e(e);
                                showError(new GenericException());
                            }
                        })
        );
    }

    /**
     * GenericException, the type every sign-in failure path here raises, becomes a short toast and
     * counts as handled. Any other throwable goes to the base handler.
     */
    @Override
    protected boolean handleError (Throwable t) {
        if (t instanceof GenericException) {
            DialogHelper.showToastResource(getContext(), R.string.message_social_login_error, Toast.LENGTH_SHORT);
            return true;
        }
        return super.handleError(t);
    }

    /**
     * Only login types 1 and 2 produce a success event; any other value is ignored.
     */
    @Override
    public void onUserLoaded (UserData user, int loginType) {
        // 2 = Google, 1 = Facebook
        if (loginType == 2) {
            com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEvent("Login with Google - Successful");
        } else if (loginType == 1) {
            com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEvent("Login with Facebook - Successful");
        }
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == 4) {
            handleGoogleResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created first because both success paths add to it, and onDestroy disposes it.
        disposables = new CompositeDisposable();

        this.referralCode = PrinelioPreferences.getStringWithDefault("prinelio_dynamic_referral_code", null, getContext());

        initFacebook();
        initGoogleSignIn();
    }

    @Override
    public void onDestroy () {

        // Disposing before super stops pending profile fetches from calling the presenter after
        // the fragment is destroyed.
        disposables.dispose();

        super.onDestroy();
    }

    public void startFacebookLogin () {
        com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEvent("Login with Facebook");
        // The result comes back through onActivityResult to callbackManager, which then calls
        // facebookCallback.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    public void startGoogleLogin () {
        com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().trackEvent("Login with Google");
        // googleSignInClient is built in onCreate, so this must run after onCreate.
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 4);
    }
}
