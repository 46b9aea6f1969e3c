/*
 * Wraps the asynchronous Firebase Messaging token request in an RxJava Single. Each subscription
 * starts a new token task, and that task's completion listener either emits the token or emits an
 * error that wraps the task's exception.
 */
package app.di2

import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.gms.tasks.Task
import io.reactivex.Single
import io.reactivex.SingleEmitter
import timber.log.Timber

class FcmTokenProvider {

    /**
     * Single.create defers the token request until something subscribes.
     */
    fun getFcmToken(): Single<String> =
            Single.create { emitter -> requestToken(emitter) }

    private fun requestToken(emitter: SingleEmitter<String>) {
        FirebaseMessaging.getInstance()
                .token
                .addOnCompleteListener { task -> onTokenTaskComplete(emitter, task) }
    }

    private fun onTokenTaskComplete(emitter: SingleEmitter<String>, task: Task<String>) {
        if (task.isSuccessful) {
            val token = task.result
            Timber.d("Registering the token %s", token)
            emitter.onSuccess(token)
        } else {
            emitter.onError(Throwable(task.exception))
        }
    }

}
