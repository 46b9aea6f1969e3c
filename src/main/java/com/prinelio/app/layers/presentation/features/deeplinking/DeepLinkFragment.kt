/*
 * Headless fragment that ensures a session exists, then launches MainActivity for a result and
 * reports the outcome through a CompletableSubject. Callers obtain it with getOrCreate, call
 * getLoginResult to start the flow and observe the returned subject. A blank stored token triggers
 * a guest login first. onActivityResult completes the subject on RESULT_OK and errors it
 * otherwise, and disposeGuestLogin cancels a pending guest login.
 */
package com.prinelio.app.layers.presentation.features.deeplinking

import android.app.Activity
import android.content.Intent
import app.user.session.GuestSessionProvider
import rx.schedulers.SubscribeObserveTransformer
import com.prinelio.app.views.activities.MainActivity
import com.prinelio.datasource.remote.model.user.UserData
import androidx.fragment.app.FragmentManager
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.CompletableSubject
import app.prefs.PrinelioPreferences
import javax.inject.Inject

class DeepLinkFragment : DeepLinksFragmentBase() {
    private val resultSubject = CompletableSubject.create()
    private var disposable: Disposable? = null

    @Inject
    lateinit var guestLogin: GuestSessionProvider

    private fun ensureGuestLogin() {
        val token = PrinelioPreferences.getString("prinelio_access_token", requireContext())
        // A whitespace-only token counts as missing, so guest login runs only then, and its
        // failure errors the subject instead of opening MainActivity.
        if (token.trim().isEmpty()) {
            disposable = guestLogin.loginAsGuest()
                .compose(SubscribeObserveTransformer<UserData>())
                .subscribe(
                    { openMainActivity() },
                    { e -> resultSubject.onError(e) })
        } else {
            openMainActivity()
        }
    }

    private fun openMainActivity() {
        MainActivity.startForResult(this@DeepLinkFragment)
    }

    fun getLoginResult(): CompletableSubject {
        ensureGuestLogin()
        return resultSubject
    }

    fun disposeGuestLogin() = disposable?.dispose()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            resultSubject.onComplete()
        } else {
            resultSubject.onError(IllegalArgumentException())
        }
    }

    companion object {
        private val TAG = DeepLinkFragment::class.simpleName

        /**
         * Reuses the fragment already registered under the class-name tag; commitNow attaches a
         * new one synchronously so it can start activities immediately.
         */
        fun getOrCreate(fragmentManager: FragmentManager): DeepLinkFragment {
            return (fragmentManager.findFragmentByTag(TAG) as DeepLinkFragment?) ?: DeepLinkFragment().also {
                fragmentManager.beginTransaction()
                    .add(it, TAG)
                    .commitNow()
            }
        }
    }
}
