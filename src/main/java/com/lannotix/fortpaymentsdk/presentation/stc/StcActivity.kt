/*
 * Hosts the STC Pay screens in a navigation graph and returns a successful transaction response to
 * the launching activity. start opens it for a result, passing the environment and merchant
 * request as extras. onCreate builds the graph with a start screen chosen by whether the request
 * carries a token name, then collects the view model's results. Successful responses finish with
 * RESULT_OK; failures and unsuccessful responses go to failedMessage.
 */
package com.lannotix.fortpaymentsdk.presentation.stc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lannotix.fortpaymentsdk.R
import com.lannotix.fortpaymentsdk.domain.model.FortRequest
import com.lannotix.fortpaymentsdk.domain.model.ResponseState
import com.lannotix.fortpaymentsdk.presentation.base.FortActivity
import kotlinx.coroutines.flow.collectLatest

internal class StcActivity : FortActivity() {

    private val viewModel: StcViewModel by viewModels()

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stc_pay_activity)
        // Must follow setContentView, because the nav host fragment is looked up in the inflated
        // layout.
        setupNavigation()
        observeValues()
    }

    private fun observeValues() {
        // Collection is paused whenever the activity drops below STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.transactionResult.collectLatest {
                when (it) {
                    is ResponseState.Failure -> failedMessage(it.response)
                    is ResponseState.Success -> {
                        val response = it.item
                        if (response.isSuccess()) {
                            // The response is added under "sdkResp" to the activity's own intent,
                            // which still holds the original launch extras.
                            setResult(Activity.RESULT_OK, intent.putExtra("sdkResp", response))
                            finish()
                        } else {
                            failedMessage(response)
                        }
                    }
                }
            }
        }
    }

    private fun setupNavigation() {
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_content) as NavHostFragment
        navController = navHostFragment.navController
        val graphInflater = navController.navInflater
        val navGraph = graphInflater.inflate(R.navigation.stc_navigation)

        // The start destination is set before setGraph, which navigates to it straight away.
        if (viewModel.isMerchantRequestContainsTokenName(merchantRequest)) //repeat pay
            navGraph.setStartDestination(R.id.repeatStcFragment)
        else
            navGraph.setStartDestination(R.id.stcGenerateOtpFragment)

        // Every destination can read the launch extras, such as "environment" and "merchantReq",
        // as default arguments.
        navGraph.addInDefaultArgs(intent?.extras)
        navController.setLifecycleOwner(this)
        navController.setGraph(navGraph, intent?.extras)
    }

    companion object {
        fun start(context: Activity, environment: String, fortRequest: FortRequest) {
            val intent = Intent(context, StcActivity::class.java)
            intent.putExtra("environment", environment)
            intent.putExtra("merchantReq", fortRequest)
            context.startActivityForResult(intent, STC_REQUEST_CODE)
        }

        /**
         * Callers match this code in onActivityResult.
         */
        const val STC_REQUEST_CODE = 9090909
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }
}
