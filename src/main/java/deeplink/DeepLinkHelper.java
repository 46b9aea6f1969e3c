package deeplink;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.presenter.LoadingErrorView;

import io.reactivex.subjects.Subject;

import timber.log.Timber;

/**
 * Deep link callbacks of a screen: a failed or loaded link subject is logged, and an error is
 * shown by the screen itself.
 */
public final class DeepLinkHelper {

    private DeepLinkHelper() {
    }

    public static void logWarning(FragmentActivity activity, Subject key, Throwable throwable) {
        Timber.w(throwable, "deep link failed in %s", activity.getClass().getSimpleName());
    }

    public static void handleError(LoadingErrorView view, Subject key, Throwable throwable) {
        view.showError(throwable);
    }

    public static void logInfo(FragmentActivity activity, Subject key) {
        Timber.i("deep link loaded in %s", activity.getClass().getSimpleName());
    }

    public static FragmentManager fragmentManagerOf(FragmentActivity activity) {
        return activity.getSupportFragmentManager();
    }
}
