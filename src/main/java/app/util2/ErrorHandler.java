/*
 * Turns a failed request's Throwable into feedback for the user. handleError logs every error,
 * then checks cases in a fixed order. A 442 HTTP response opens a non-cancelable update dialog,
 * offline errors show a long no-internet toast, a 401 shows nothing, and anything else shows a
 * short generic error toast. Toasts and dialogs go through DialogHelper, and the update button
 * opens the store listing through BranchUiHelper.
 */
package app.util2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import app.di2.Constants;
import app.errors.MessageException;
import logging.Logger;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.error.NoInternetConnectionError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.UnknownHostException;
import java.util.Locale;

import retrofit2.HttpException;

public class ErrorHandler {
    public static void handleError(Context context, Throwable error) {
        // Logging happens before any branch, so errors that show nothing, such as a 401, are still
        // recorded.
        Logger.logError(error, "API response error");
        if (error instanceof HttpException) {
            HttpException restError = (HttpException) error;
            // A 442 response shows the update dialog and skips all other handling. It is reported
            // only when Constants.CRASHLYTICS_ENABLED is set.
            if (restError.code() == 442) {
                showUpdateRequiredDialog(context);
                if (Constants.CRASHLYTICS_ENABLED)
                    FirebaseCrashlytics.getInstance().recordException(new MessageException(String.format(Locale.US, "%s %s", error.getMessage(), "[3.139.0.0]")));
                return;
            }
        }
        // A failed host lookup is treated the same as the datasource's own no-connection error.
        if (error instanceof NoInternetConnectionError || error instanceof UnknownHostException) {
            DialogHelper.showToastResource(context, R.string.message_noInternet, Toast.LENGTH_LONG);
            return;
        }
        if (error instanceof HttpException) {
            HttpException restError = (HttpException) error;
            // A 401 returns without any message, unlike every other HTTP code.
            if (restError.code() == 401)
                return;
        }
        DialogHelper.showToastResource(context, R.string.message_error, Toast.LENGTH_SHORT);
    }

    public static void showUpdateRequiredDialog(Context context) {
        Dialog dialog = DialogHelper.showDialogResourcesOneButton(
                context, R.string.title_new_version, R.string.message_expired_app_id,
                R.string.action_update_app, (dialogInterface, i) -> openStore(context, dialogInterface, i));
        // Back press and outside touches cannot close the dialog, which leaves the update button
        // as the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The dialog and button index are ignored. The parameters exist only so the signature matches
     * the click-listener lambda above.
     */
    private static void openStore(Context context, DialogInterface dialog, int which) {
        BranchUiHelper.openStoreListing(context);
    }
}
