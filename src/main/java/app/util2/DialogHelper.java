package app.util2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.basket2.FailedItemSheet;
import app.dialog.ActionFragment;
import app.groups.GroupsWalkthroughDialog;
import app.groups.StartGroupOrderDialog;
import dialog.CommonInfoDialogArgs;
import dialog.InfoDialog;
import dialog.OptionsSheet;
import io.reactivex.subjects.Subject;
import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.components.BranchClosedFragment;
import com.prinelio.app.layers.presentation.components.ErrorSheetFragment;
import com.prinelio.app.layers.presentation.features.companyregistration.CompanyRegistrationSheet;
import com.prinelio.app.views.activities.login.LoginActivity;
import com.prinelio.datasource.local.model.BasketItem;

import java.util.List;

public class DialogHelper {
    /**
     * One toast is shared by every caller. Later messages replace its text instead of stacking. It
     * keeps the context and duration of the call that created it.
     */
    private static Toast toast = null;

    public static void showCompanyRegistrationSheet(FragmentManager fragmentManager, CompanyRegistrationSheet.CompanyRegistrationListener listener) {
        CompanyRegistrationSheet sheet = CompanyRegistrationSheet.Companion.newInstance();
        sheet.setListener(listener);
        sheet.show(fragmentManager, CompanyRegistrationSheet.class.getSimpleName());
    }

    public static void showPopupMenu(Context context, View anchor, List<String> items,
                                     PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        popupMenu.setOnMenuItemClickListener(listener);
        for (String item : items)
            popupMenu.getMenu().add(0, 1, 0, item);
        popupMenu.show();
    }

    public static void showBranchNotDeliveringSheet(FragmentManager fragmentManager, final BranchClosedFragment.BranchClosedListener listener) {
        // All BranchClosedFragment variants share one tag and differ only in the configuration
        // passed to newInstance.
        BranchClosedFragment sheet = BranchClosedFragment.Companion.newInstance(BranchClosedFragment.Companion.getBranchNotDeliveringConfiguration());
        sheet.setListener(listener);
        sheet.show(fragmentManager, BranchClosedFragment.class.getSimpleName());
    }

    public static void showInfoSheet(FragmentManager fragmentManager, String message) {
        // The message is shown through StartGroupOrderDialog.
        StartGroupOrderDialog sheet = StartGroupOrderDialog.Factory.newInstance(message);
        sheet.show(fragmentManager, StartGroupOrderDialog.class.getSimpleName());
    }

    @Deprecated
    public static void showToastResource(Context context, int resId, int length) {
        String message = context.getString(resId);
        showToast(context, message, length);
    }

    @Deprecated
    public static void showToast(Context context, String phraseRes, int length) {
        // Only the first call's context and length are used. Later calls change just the text, so
        // their length argument has no effect.
        if (toast == null)
            toast = Toast.makeText(context, phraseRes, length);
        else {
            toast.setText(phraseRes);
        }
        toast.show();
    }

    public static PopupWindow createPopupWindow(Context context) {
        return new PopupWindow(context);
    }

    public static AlertDialog showDialogResourcesTwoButtons(Context context, int title, int message,
                                                            int positive,
                                                            int negative,
                                                            DialogInterface.OnClickListener positiveListener,
                                                            DialogInterface.OnClickListener negativeListener) {
        // title and message must be string resource ids. They are resolved here before delegating.
        String messageTitle = context.getResources().getString(title);
        String messageBody = context.getResources().getString(message);
        return showDialogTwoButtons(context, messageTitle, messageBody, positive, negative, positiveListener, negativeListener);
    }

    public static AlertDialog showDialogResourcesOneButton(Context context, int title,
                                                           int message,
                                                   int positive,
                                                   DialogInterface.OnClickListener positiveListener) {
        String messageTitle = context.getResources().getString(title);
        String messageBody = context.getResources().getString(message);
        return showOneButtonDialog(context, messageTitle, messageBody, positive, positiveListener);
    }

    public static AlertDialog showDialogWithNeutral(Context context, String title, String message,
                                                    int positive,
                                                    int negative,
                                                    int neutral,
                                                    DialogInterface.OnClickListener positiveListener,
                                                    DialogInterface.OnClickListener negativeListener,
                                                    DialogInterface.OnClickListener neutralListener) {
        return showFullDialog(context, title, message, positive, negative, neutral,
                positiveListener, negativeListener, neutralListener, null);
    }

    // A button resource of -1 leaves that button out.
    public static AlertDialog showFullDialog(Context context, String title, String message, int positive,
                                             int negative,
                                             int neutral,
                                             DialogInterface.OnClickListener positiveListener,
                                             DialogInterface.OnClickListener negativeListener,
                                             DialogInterface.OnClickListener neutralListener,
                                             DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) // null check to avoid errors
            builder.setTitle(title);
        builder.setMessage(message);
        // The positive button is always added. Only negative and neutral honour -1.
        builder.setPositiveButton(positive, positiveListener);
        if (negative != -1)
            builder.setNegativeButton(negative, negativeListener);
        if (neutral != -1)
            builder.setNeutralButton(neutral, neutralListener);
        if (cancelListener != null)
            builder.setOnCancelListener(cancelListener);

        // show() both displays the dialog and returns it, so callers can change it afterwards.
        return builder.show();
    }

    public static AlertDialog showDialogTwoButtons(Context context, String title, String message, int positive,
                                                   int negative,
                                                   DialogInterface.OnClickListener positiveListener,
                                                   DialogInterface.OnClickListener negativeListener) {
        // A neutral value of -1 leaves out the neutral button.
        return showDialogWithNeutral(context, title, message, positive, negative, -1, positiveListener, negativeListener, null);
    }

    /**
     * Offers to run a failed request again: retry pushes true into the subject, cancel ends it
     * with the error.
     */
    public static AlertDialog showRetryDialog(Context context, Subject<Boolean> retrySubject, Throwable throwable) {
        return showDialogResourcesTwoButtons(context, R.string.title_request_failed, R.string.message_request_failed,
                R.string.action_retry, R.string.action_cancel,
                (dialog, which) -> retrySubject.onNext(true),
                (dialog, which) -> retrySubject.onError(throwable));
    }

    public static AlertDialog showDialogWithCancelListener(Context context, String title, String message, int positive,
                                                           int negative,
                                                           DialogInterface.OnClickListener positiveListener,
                                                           DialogInterface.OnClickListener negativeListener,
                                                           DialogInterface.OnCancelListener cancelListener) {
        return showFullDialog(context, title, message, positive, negative, -1, positiveListener, negativeListener, null, cancelListener);
    }

    public static AlertDialog showOneButtonDialog(Context context, String title, String message,
                                                  int positive,
                                                  DialogInterface.OnClickListener positiveListener) {
        // A negative value of -1 leaves a single positive button.
        return showDialogTwoButtons(context, title, message, positive, -1,
                positiveListener, null);
    }

    public static ProgressDialog showProgressDialog(Context context, int messageId) {
        // Cancelable by back press and by touching outside.
        return showProgressDialogCancelable(context, messageId, true);
    }

    public static ProgressDialog showProgressDialogCancelable(Context context, int messageId, boolean cancelable) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(messageId));
        // One flag controls both back-press and outside-touch cancelling.
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(cancelable);
        progressDialog.show();

        return progressDialog;
    }

    public static void showOptionsSheet(FragmentManager supportFragmentManager, OptionsSheet.RatingDialogListener optionListener) {
        OptionsSheet sheet = OptionsSheet.Factory.newInstance();
        sheet.setListener(optionListener);
        sheet.show(supportFragmentManager, OptionsSheet.class.getSimpleName());
    }

    public static void showBoldToast(Context context, String message, int length) {
        if (toast == null)
            toast = Toast.makeText(context, message, length);
        else
            toast.setText(message);

        // The view is null when the toast has none, and bolding is then skipped. The typeface
        // change stays on the shared toast, so later showToast messages also appear bold.
        LinearLayout toastLayout = (LinearLayout) toast.getView();
        if (toastLayout != null) {
            View childView = toastLayout.getChildAt(0);
            if (childView instanceof TextView) {
                TextView textView = ((TextView) childView);
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            }
        }
        toast.show();
    }

    public static void showBranchClosedSheet(FragmentManager fragmentManager, final BranchClosedFragment.BranchClosedListener listener) {
        BranchClosedFragment sheet = BranchClosedFragment.Companion.newInstance(BranchClosedFragment.Companion.getBranchClosedConfiguration());
        sheet.setListener(listener);
        sheet.show(fragmentManager, BranchClosedFragment.class.getSimpleName());
    }

    public static void showNotDeliveringSheet(FragmentManager fragmentManager, final BranchClosedFragment.BranchClosedListener listener) {
        BranchClosedFragment sheet = BranchClosedFragment.Companion.newInstance(BranchClosedFragment.Companion.getNotDeliveringConfiguration());
        sheet.setListener(listener);
        sheet.show(fragmentManager, BranchClosedFragment.class.getSimpleName());
    }

    public static void showNotDeliveringToZoneSheet(FragmentManager fragmentManager, final BranchClosedFragment.BranchClosedListener listener) {
        BranchClosedFragment sheet = BranchClosedFragment.Companion.newInstance(BranchClosedFragment.Companion.getNotDeliveringToZoneConfiguration());
        sheet.setListener(listener);
        sheet.show(fragmentManager, BranchClosedFragment.class.getSimpleName());
    }

    public static void showBasketErrorSheet(FragmentManager supportFragmentManager, Subject<Boolean> basketUpdated,
                                            List<BasketItem> items, Throwable error) {
        FailedItemSheet sheet = FailedItemSheet.Companion.create(basketUpdated, items, error);
        // Shown under the BranchClosedFragment tag, so a lookup by that tag can return this sheet.
        sheet.show(supportFragmentManager, BranchClosedFragment.class.getSimpleName());
    }

    public static void showLockedErrorSheet(FragmentManager supportFragmentManager, ErrorSheetFragment.ErrorDismissListener listener) {
        ErrorSheetFragment sheet = ErrorSheetFragment.Companion.newInstance(ErrorSheetFragment.Companion.getLockedConfiguration());
        sheet.setListener(listener);
        // Each error sheet differs only in its configuration. All of them share the
        // ErrorSheetFragment tag.
        sheet.show(supportFragmentManager, ErrorSheetFragment.class.getSimpleName());
    }

    public static void showProceedDeleteErrorSheet(FragmentManager supportFragmentManager, ErrorSheetFragment.ErrorDismissListener listener) {
        ErrorSheetFragment sheet = ErrorSheetFragment.Companion.newInstance(ErrorSheetFragment.Companion.getProceedDeleteConfiguration());
        sheet.setListener(listener);
        sheet.show(supportFragmentManager, ErrorSheetFragment.class.getSimpleName());
    }

    public static void showProceedEditErrorSheet(FragmentManager supportFragmentManager, ErrorSheetFragment.ErrorDismissListener listener) {
        ErrorSheetFragment sheet = ErrorSheetFragment.Companion.newInstance(ErrorSheetFragment.Companion.getProceedEditConfiguration());
        sheet.setListener(listener);
        sheet.show(supportFragmentManager, ErrorSheetFragment.class.getSimpleName());
    }

    public static void showNoLongerActiveErrorSheet(FragmentManager supportFragmentManager, ErrorSheetFragment.ErrorDismissListener listener) {
        ErrorSheetFragment sheet = ErrorSheetFragment.Companion.newInstance(ErrorSheetFragment.Companion.getNoLongerActiveConfiguration());
        sheet.setListener(listener);
        sheet.show(supportFragmentManager, ErrorSheetFragment.class.getSimpleName());
    }

    public static void showCancelledErrorSheet(FragmentManager supportFragmentManager, ErrorSheetFragment.ErrorDismissListener listener) {
        ErrorSheetFragment sheet = ErrorSheetFragment.Companion.newInstance(ErrorSheetFragment.Companion.getCancelledConfiguration());
        sheet.setListener(listener);
        sheet.show(supportFragmentManager, ErrorSheetFragment.class.getSimpleName());
    }
    public static void showPlacedErrorSheet(FragmentManager supportFragmentManager, ErrorSheetFragment.ErrorDismissListener listener) {
        ErrorSheetFragment sheet = ErrorSheetFragment.Companion.newInstance(ErrorSheetFragment.Companion.getPlacedConfiguration());
        sheet.setListener(listener);
        sheet.show(supportFragmentManager, ErrorSheetFragment.class.getSimpleName());
    }

    public static void showHelpSheet(FragmentManager supportFragmentManager) {
        GroupsWalkthroughDialog sheet = GroupsWalkthroughDialog.Factory.newInstance();
        sheet.show(supportFragmentManager, GroupsWalkthroughDialog.class.getSimpleName());
    }

    public static void showLoginSheet(Activity activity, FragmentManager supportFragmentManager) {
        ActionFragment cSheet = ActionFragment.newInstance();
        cSheet.setListener(new ActionFragment.ActionListener() {
            @Override
            public void onPositive() {
                // Positive passes true as the last argument and negative passes false. The middle
                // argument is always false.
                LoginActivity.start(activity, false, true);
            }

            @Override
            public void onNegative() {
                LoginActivity.start(activity, false, false);
            }
        });
        cSheet.show(supportFragmentManager, ActionFragment.class.getSimpleName());
    }

    public static void showLoginSheetForFragment(Fragment fragment, FragmentManager supportFragmentManager) {
        ActionFragment cSheet = ActionFragment.newInstance();
        cSheet.setListener(new ActionFragment.ActionListener() {
            @Override
            public void onPositive() {
                // Starts from the fragment rather than an activity, with the same argument pattern
                // as showLoginSheet.
                LoginActivity.startFromFragment(fragment, false, true);
            }

            @Override
            public void onNegative() {
                LoginActivity.startFromFragment(fragment, false, false);
            }
        });
        cSheet.show(supportFragmentManager, ActionFragment.class.getSimpleName());
    }

    public static void showInfoDialog(FragmentManager supportFragmentManager, CommonInfoDialogArgs dialogBean) {
        InfoDialog dialog = InfoDialog.Factory.newInstance(dialogBean);
        dialog.show(supportFragmentManager, InfoDialog.class.getSimpleName());
    }
}
