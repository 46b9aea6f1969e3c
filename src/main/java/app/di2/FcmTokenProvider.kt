package app.di2

import com.google.firebase.messaging.FirebaseMessaging
import cs.w_2
import cs.x_2
import pj.j_2
import vy.a_2

class FcmTokenProvider {

    fun getFcmToken(): w_2<String> =
            w_2.g { emitter -> requestToken(emitter) }

    /**
     * Each call sends its own token request; no token is cached here.
     */
    private fun requestToken(emitter: x_2<String>) {
        FirebaseMessaging.l()
                .o()
                .c { task -> onTokenTaskComplete(emitter, task) }
    }

    /**
     * Exactly one of token or error reaches the emitter per task.
     */
    private fun onTokenTaskComplete(emitter: x_2<String>, task: j_2<String>) {
        if (task.s()) {
            val token = task.o()
            a_2.a("Registering the token %s", token)
            emitter.a(token)
        } else {
            emitter.onError(Throwable(task.n()))
        }
    }

}
