/*
 * Fetches the configuration from ConfigurationDataSource in the background whenever Launcher.start
 * enqueues work, and logs any failure through Timber. SubscribeObserveTransformer sets the
 * threading.
 */
package com.prinelio.app.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import app.di.ConfigurationDataSource
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import rx.schedulers.SubscribeObserveTransformer
import timber.log.Timber

internal class ConfigurationApiService : ConfigurationBaseService() {

    @Inject
    lateinit var configurationRepositoryImp: ConfigurationDataSource

    override fun onHandleWork(intent: Intent) {
        subscribeToConfiguration()
    }

    private fun subscribeToConfiguration(): Disposable {
        return configurationRepositoryImp.getConfiguration()
            .compose(SubscribeObserveTransformer())
            .subscribe({}, { Timber.e(it) })
    }

    companion object Launcher {

        fun start(context: Context) {
            // JobIntentService needs the same job id for this service class on every enqueue.
            JobIntentService.enqueueWork(context, ConfigurationApiService::class.java, 1002, Intent(context, ConfigurationApiService::class.java))
        }
    }
}
