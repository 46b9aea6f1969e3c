/*
 * Acts as the splash screen: it picks a themed layout, builds a LocationPresenterImpl around a
 * shared location subject, and answers the presenter's view callbacks by navigating, showing
 * errors or sending analytics. Location fixes, permission answers and location-settings results
 * all feed locationSubject, either as onNext with a fix or as onError with SimpleException or
 * GuestApiException, the two types handleGuestError answers with a toast instead of a retry
 * snackbar. onCreate builds the presenter and calls refresh before either the walkthrough or
 * startSplashFlow runs, and startApp decides whether finishing opens the home screen or only hands
 * RESULT_OK back to the caller.
 */
package com.prinelio.app.views.activities;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsParams;
import app.analytics.DisplayLabels;
import app.config.RemoteConfig;
import app.config.source.SocialApi;
import app.di5.DataSources;
import app.errors.GuestApiException;
import app.errors.SilentWrappedException;
import app.errors.SimpleException;
import app.errors.ThrowableWrapperException;
import app.errors.TokenHttpException;
import app.prefs.AppPreferences;
import app.prefs.PrinelioPreferences;
import app.prefs.LocaleHelper;
import app.presenter.LocationPresenterImpl;
import app.presenter.LocationView;
import app.presenter.ScreenPresenter;
import app.schedulers.SchedulerProvider;
import app.support.CrashlyticsLogger;
import app.support.IntercomManager;
import app.support.LoginNavigator;
import app.theme.AppTheme;
import app.user.UserInfoTask;
import app.user.session.LocationSaver;
import app.user.session.RecentLocationsPruner;
import app.util2.DialogHelper;
import app.util2.GoogleLocationProvider;
import app.util2.LocationHelper;
import app.util2.PermissionHelper;
import app.util2.UiUtils;
import io.reactivex.subjects.BehaviorSubject;
import javax.inject.Inject;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import logging.Logger;
import com.google.firebase.perf.FirebasePerformance;
import userdata.UserDataHelper;

import com.prinelio.app.R;
import com.prinelio.app.changeLocation.ChangeLocationActivity;
import com.prinelio.app.changeLocation.SearchAddressPlacesActivity;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.layers.presentation.features.home.HomeActivity;
import com.prinelio.app.services.ConfigurationApiService;
import com.prinelio.app.services.IntercomHashService;
import com.prinelio.app.views.activities.login.LoginActivity;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.UserAddress;
import com.prinelio.datasource.local.model.Zone;
import com.prinelio.datasource.remote.error.NoInternetConnectionError;
import com.prinelio.datasource.remote.model.user.UserData;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.metrics.Trace;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends MainActivityBase implements LocationView {

  /**
   * Intent extra read into startApp; when it is absent the value is true, and only startForResult
   * sets it to false.
   */
  private static final String KEY_START_APP = "startApp";
  /**
   * The presenter receives this and the other injected references when it is built in onCreate, so
   * they need to be injected by then.
   */
  @Inject RecentLocationsPruner orderRepository;

  @Inject DataSources dataSource;

  @Inject UserInfoTask userInfo;

  @Inject SocialApi socialApi;

  @Inject SchedulerProvider schedulerProvider;

  @Inject LocationSaver locationSaver;

  ConstraintLayout splashLayout;

  ProgressBar progressBar;

  CoordinatorLayout container;

  private boolean startApp;
  /**
   * Created in onCreate and only read in onDestroy; it stays null when onCreate finishes early for
   * a push message, hence the null check there.
   */
  private Handler handler;

  /**
   * Created in onCreate, started in hideDialog only while the remote flag is on, and dropped in
   * onDestroy.
   */
  private Trace performanceTrace;

  /**
   * The locationSubject carries the current location of user If location is disabled or denied, it
   * will carry error and trigger location error
   */
  private final BehaviorSubject<Location> locationSubject = BehaviorSubject.create();

  /**
   * Moves the progress bar below the status bar: its top margin becomes the system top inset, so a
   * 24 px inset gives a 24 px margin, and the insets are returned consumed. The cast requires the
   * bar to sit inside a ConstraintLayout.
   */
  private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
    ViewGroup.MarginLayoutParams mlp = (ConstraintLayout.LayoutParams) progressBar.getLayoutParams();
    mlp.topMargin = insets.getSystemWindowInsetTop();
    progressBar.setLayoutParams(mlp);
    return insets.consumeSystemWindowInsets();
  }

  /**
   * Retry action of the error snackbar: it closes the snackbar and runs the presenter's start()
   * again.
   */
  private void retryOnClick(Snackbar snackbar, View view) {
    snackbar.dismiss();
    ((ScreenPresenter)delegate).start();
  }

  private void onLoginClicked(DialogInterface dialog, int which) {
    dialog.dismiss();
    LoginNavigator.navigateToLogin(this);
  }

  /**
   * Sends an "App Start - Fail" event whose "Fail" value is the short label chosen in
   * handleGuestError.
   */
  private void logStartFailure(String value) {
    prinelioApplication.Companion.getInstance().getPrineLioAnalytics()
        .registerCallback("App Start - Fail", new AnalyticsParams().put("Fail", value));
  }

  /**
   * Records a new TokenHttpException carrying the status code, the current user's email and the
   * simple class name of the cause, or an empty string when there is no cause; only reached for
   * client-error token failures.
   */
  private void reportError(TokenHttpException error) {
    Map<String, String> params = new HashMap<>();
    params.put("code", String.valueOf(error.getStatusCode()));
    params.put("email", UserDataHelper.currentUserInfo().getEmail());
    params.put("cause", error.getCause() == null ? "" : error.getCause().getClass().getSimpleName());
    CrashlyticsLogger.INSTANCE.recordException(new TokenHttpException(params));
  }

  /**
   * Segment entries are put after the fixed keys, so a segment named "Platform", "Guest Flag" or
   * "Language" overrides that value before replaceAll sends the map.
   */
  private void trackAppStart() {
    Map<String, String> userProperties = new HashMap<>();
    userProperties.put("Platform", "Android");
    userProperties.put("Guest Flag", DisplayLabels.yesNoLabel(UserDataHelper.isGuestUser()));
    userProperties.put("Language", LocaleHelper.isArabic(this) ? "Ar" : "En");
    Map<String, String> customData =
        UserDataHelper.currentUserInfo().getSegments();
    if (customData != null) {
      for (Map.Entry<String, String> userData : customData.entrySet()) {
        userProperties.put(userData.getKey(), userData.getValue());
      }
    }
    prinelioApplication.Companion.getInstance().getPrineLioAnalytics().replaceAll(userProperties);
  }

  /**
   * Clear-task together with new-task makes this screen the root of a fresh task and drops the
   * activities already in it.
   */
  public static void start4(Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * Request code 10 and startApp set to false make showMessage hand RESULT_OK back to the fragment
   * instead of opening the home screen.
   */
  public static void startForResult(Fragment activity) {
    Intent intent = new Intent(activity.getContext(), MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    intent.putExtra(KEY_START_APP, false);
    activity.startActivityForResult(intent, 10);
  }

  /**
   * The bar stays hidden until showLoading makes it visible; the insets listener sets its top
   * margin.
   */
  private void setupSplashProgress() {
    progressBar.setVisibility(View.GONE);
    progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
    progressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_IN);
    ViewCompat.setOnApplyWindowInsetsListener(progressBar, this::applyWindowInsets);
  }

  /**
   * Indefinite length keeps the message on screen until the user taps the retry action.
   */
  private void showErrorSnackbar(int stringId) {
    Snackbar snackbar = Snackbar.make(container, stringId, Snackbar.LENGTH_INDEFINITE);
    snackbar.setAction(R.string.msg_try_again, v -> retryOnClick(snackbar, v));
    snackbar.show();
  }

  /**
   * The dialog cannot be dismissed by back or an outside touch, so the login button is the only
   * way out; returning true tells handleGuestError the error is handled.
   */
  private boolean showSessionExpiredDialog() {
    Dialog dialog =
        DialogHelper.showOneButtonDialog(this, null,
            getString(R.string.message_session_expired),
            R.string.label_login_now,
            (dialog1, which) -> onLoginClicked(dialog1, which));
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    return true;
  }

  /**
   * Runs from onCreate once the walkthrough has been seen, and again when a result with request
   * code 11 arrives.
   */
  private void startSplashFlow() {
    ((ScreenPresenter)delegate).start();
    prinelioApplication.Companion.getInstance().getPrineLioAnalytics().clearKey("Splash Screen");
    trackAppStart();
  }

  /**
   * Only layouts that contain iv_lantern animate; with one target value the rotation goes from the
   * current angle to -30 degrees and back, each leg lasting 1500 ms, with no end.
   */
  private void animateLantern() {
    ImageView lantern = (ImageView) findViewById(R.id.iv_lantern);
    if (lantern != null) {
      PropertyValuesHolder rotateProperty =
          PropertyValuesHolder.ofFloat(ImageView.ROTATION, -30f);
      ObjectAnimator rotateAnim = ObjectAnimator.ofPropertyValuesHolder(lantern, rotateProperty);
      rotateAnim.setRepeatCount(ObjectAnimator.INFINITE);
      rotateAnim.setRepeatMode(ObjectAnimator.REVERSE);
      rotateAnim.setDuration(1500);
      rotateAnim.start();
    }
  }

  /**
   * Reset to false on each onCreate that gets past the push-message check.
   */
  private void resetLocationPrompt(SharedPreferences preferences) {
    preferences.edit().putBoolean("DETECT_LOCATION_SHOWED_FROM_DELIVER", false).apply();
  }

  /**
   * Area and zone names are both replaced as current analytics properties and saved as values.
   */
  @Override
  public void setLocation(Area area, Zone zone) {
    Map<String, String> areaInfo = new HashMap<>();
    areaInfo.put("Area", area.getName());
    areaInfo.put("Zone", zone.getName());
    prinelioApplication.Companion.getInstance().getPrineLioAnalytics().replaceAll(areaInfo);
    prinelioApplication.Companion.getInstance().getPrineLioAnalytics().saveAll(areaInfo);
  }

  /**
   * The first matching type wins. Returns true when a dialog or toast answered the error and false
   * after a retry snackbar. Example: a TokenHttpException whose isClientError is true logs
   * "Token", goes to reportError and shows the session dialog, giving true; any other token error
   * logs "Token" and gets the generic snackbar, giving false.
   */
  @Override
  protected boolean handleGuestError(Throwable error) {
    int messageRes;
    if (error instanceof NoInternetConnectionError) {
      logStartFailure("Internet");
      messageRes = R.string.msg_no_internet;
    } else if (error instanceof TokenHttpException) {
      logStartFailure("Token");
      TokenHttpException tokenError = (TokenHttpException) error;
      if (tokenError.isClientError()) {
        reportError(tokenError);
        return showSessionExpiredDialog();
      }
      messageRes = R.string.msg_something_error;
    } else if (error instanceof SilentWrappedException) {
      logStartFailure("Profile");
      messageRes = R.string.msg_something_error;
    } else if (error instanceof ThrowableWrapperException) {
      logStartFailure("Lookups");
      messageRes = R.string.msg_something_error;
    } else if (error instanceof SimpleException) {
      // SimpleException is what onLocationReceived emits for a null fix; it gets a toast and no
      // failure event.
      DialogHelper.showToastResource(this, R.string.msg_cannot_detect_location, Toast.LENGTH_LONG);
      return true;
    } else if (error instanceof GuestApiException) {
      // GuestApiException is emitted for a denied permission, a non-OK location-settings result,
      // or setSaveEnabled(false) without permission.
      DialogHelper.showToastResource(this,R.string.msg_cannot_detect_location_permission_error, Toast.LENGTH_LONG);
      return true;
    } else {
      logStartFailure("Other");
      messageRes = R.string.msg_something_error;
    }
    showErrorSnackbar(messageRes);
    return false;
  }


  @Override
  public void showLocationPicker() {
    IntercomHashService.Launcher.start(this);
  }

  /**
   * A missing primary address gives an empty "User Number", segments override same-named keys, and
   * "First Order" gets the yes label only when the total order count is zero.
   */
  @Override
  public void showUser(UserData userData) {
    UserAddress address = userData.getUserPrimaryAddress();

    prinelioApplication.Companion.getInstance().getPrineLioAnalytics().removeKey(String.valueOf(userData.getUserInfo().getId()));

    Map<String, String> userProperties = new HashMap<>();
    userProperties.put("Guest Flag", "No");
    userProperties.put("Language", LocaleHelper.isArabic(this) ? "Ar" : "En");
    userProperties.put("User Number", address == null ? "" : address.getPhoneNumberWithCode());
    userProperties.put("User Name", userData.getUserInfo().getName());
    userProperties.put("Email", userData.getUserInfo().getEmail());
    Map<String, String> customData = userData.getUserInfo().getSegments();
    if(customData != null) {
      for(Map.Entry<String, String> userData1 : customData.entrySet()) {
        userProperties.put(userData1.getKey(), userData1.getValue());
      }
    }
    prinelioApplication.Companion.getInstance().getPrineLioAnalytics().replaceAll(userProperties);
    prinelioApplication.Companion.getInstance().getPrineLioAnalytics().saveAll(MapsKt.mapOf(
        new Pair<>("First Order", DisplayLabels.yesNoLabel(userData.getUserInfo().getTotalOrderCount() == 0))
    ));
  }


  /**
   * Only starts the performance trace, and only while the remote flag is on.
   */
  @Override
  public void hideDialog() {
    if (RemoteConfig.getBooleanConfig("performance_sdk_enabled")) {
      performanceTrace.start();
    }
  }

  @Override
  public void onCancel() {
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void showNoNetwork() {
    ConfigurationApiService.Launcher.start(this);
  }

  @Override
  public void showCitySelector() {
    ChangeLocationActivity.startFromActivity(
            this, true, true, false, true, 4);
  }

  /**
   * The temporary new-location keys are removed on every callback, null or not. A null location
   * ends locationSubject with SimpleException; a BehaviorSubject that has received onError ignores
   * any later onNext.
   */
  @Override
  public void onLocationReceived(Location location) {
    super.onLocationReceived(location);
    // Clear the temporarily selected new location.
    PrinelioPreferences.removeKeys(
        this,
        "prinelio_user_new_location_area",
        "prinelio_user_new_location_zone",
        "prinelio_user_new_location_latitude",
        "prinelio_user_new_location_longitude");
    if (location != null) {
      locationHelper.sendUserLocationToAnalytics(location);
      locationSubject.onNext(location);
    } else {
      locationSubject.onError(new SimpleException());
    }
  }

  /**
   * Checks run in order and the first match wins. Code 12 with OK passes RESULT_OK up and closes;
   * code 12 cancelled closes every activity of the task affinity; a non-OK location-settings
   * result ends the subject with GuestApiException; code 1 with any result other than OK closes
   * only this screen.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 11) {
      startSplashFlow();
    }
    else if (requestCode == 12
        && resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    }
    else if(requestCode == 12 && resultCode == RESULT_CANCELED){
      finishAffinity();
    }
    else if (requestCode == GoogleLocationProvider.REQUEST_CODE_PERMISSION) {
      if ((resultCode != RESULT_OK)) {
        locationSubject.onError(
            new GuestApiException("User reject opening gps"));
      }
    } else if (requestCode == 1 && resultCode != RESULT_OK) {
      finish();
    }
  }

  /**
   * A handled push message finishes at once, before any layout, view or presenter exists.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (IntercomManager.handleIntercomPushMessage(this)) {
      finish();
      return;
    }
    // Each themed layout must define splash_layout, progressBar and splash_container, since those
    // ids are looked up right after.
    String appTheme = RemoteConfig.getString("App_theme");
    switch (AppTheme.Companion.fromLabel(appTheme)) {
      case RAMADAN:
        setContentView(R.layout.layout_splash_ramadan);
        break;
      case CHRISTMAS:
        setContentView(R.layout.layout_splash_christmas);
        break;
      case DEFAULT:
        setContentView(R.layout.layout_splash);
        break;
    }
    splashLayout = findViewById(R.id.splash_layout);
    progressBar = findViewById(R.id.progressBar);
    container = findViewById(R.id.splash_container);
    UiUtils.setTranslucentNavigation(true, this);
    performanceTrace = FirebasePerformance.getInstance().newTrace("splash_loading_screen");
    startApp = getIntent().getBooleanExtra(KEY_START_APP, true);
    setupSplashProgress();
    handler = new Handler();
    SharedPreferences preferences = PrinelioPreferences.getPreferences(this);
    // locationSubject is shared with the presenter, so every later onNext or onError here reaches
    // it.
    delegate = new LocationPresenterImpl(this, preferences, locationSubject
        , orderRepository, dataSource, userInfo
        , socialApi, schedulerProvider, locationSaver);
    ((ScreenPresenter) delegate).refresh();
    // When the walkthrough flag is unset the walkthrough opens and startSplashFlow is not called
    // here.
    if (!AppPreferences.getBooleanWithDefault("prinelio_app_walkthrough", false, this)) {
      WalkthroughActivity.start(this);
    } else {
      startSplashFlow();
    }
    resetLocationPrompt(preferences);
    animateLantern();
  }

  @Override
  protected void onDestroy() {
    if (handler != null) {
      handler.removeCallbacks(null);
    }
    performanceTrace =null;
    super.onDestroy();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      // For code 4 a grant goes through setSaveEnabled(true); a refusal, or the empty result of a
      // cancelled request, ends the subject with GuestApiException.
      case 4:
        // If request is cancelled, the result arrays are empty.
        if ((grantResults.length > 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // permission is granted
          Logger.d("REQUEST_LOCATION permission is granted");
          setSaveEnabled(true);
        } else {
            locationSubject.onError(
                new GuestApiException("User denied location permission"));
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
    }
  }

  /**
   * The login screen opens and this splash is closed.
   */
  @Override
  public void showAccountMenu() {
    LoginActivity.start(this, true, false);
    finish();
  }

  @Override
  public void navigateHome() {
    SearchAddressPlacesActivity.Companion.start(this, 6);
  }

  @Override
  public void showLoading() {
    progressBar.setVisibility(View.VISIBLE);
  }

  /**
   * The message text is not shown; the screen finishes in both cases, and with startApp true it
   * first opens the home screen with a reveal from 0, 0.
   */
  @Override
  public void showMessage(String message) {
    if (startApp) {
      HomeActivity.startHomeWithReveal(this, 0, 0);
    } else {
      setResult(RESULT_OK);
    }
    finish();
  }

  /**
   * Without location permission nothing happens here.
   */
  @Override
  public void showLocationError() {
    if(PermissionHelper.getInstance().hasLocationPermission(this)) {
      requestLocationOnce();
    }
  }

  /**
   * true always requests updates with both flags true; false with permission requests them with
   * both flags false; false without permission ends the subject with GuestApiException.
   */
  @Override
  public void setSaveEnabled(boolean biff) {
    if (biff || PermissionHelper.getInstance().hasLocationPermission(this)) {
      requestLocationUpdates(biff, biff);
    } else {
        locationSubject.onError(
            new GuestApiException("User already permission before"));
    }
  }
}
