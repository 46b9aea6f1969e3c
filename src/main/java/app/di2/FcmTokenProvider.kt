package app.di2

import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.gms.tasks.Task as j_2
import io.reactivex.Single as w_2
import io.reactivex.SingleEmitter as x_2
import timber.log.Timber as a_2

class FcmTokenProvider {

    fun getFcmToken(): w_2<String> =
            w_2.create { emitter -> requestToken(emitter) }

    /**
     * Each call sends its own token request; no token is cached here.
     */
    private fun requestToken(emitter: x_2<String>) {
        FirebaseMessaging.getInstance()
                .token
                .addOnCompleteListener { task -> onTokenTaskComplete(emitter, task) }
    }

    /**
     * Exactly one of token or error reaches the emitter per task.
     */
    private fun onTokenTaskComplete(emitter: x_2<String>, task: j_2<String>) {
        if (task.isSuccessful) {
            val token = task.result
            a_2.d("Registering the token %s", token)
            emitter.onSuccess(token)
        } else {
            emitter.onError(Throwable(task.exception))
        }
    }

}
