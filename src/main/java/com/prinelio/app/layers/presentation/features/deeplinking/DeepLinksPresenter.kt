/*
 * Turns an incoming deep-link string into a navigation call on DeepLinkView. handleLink separates
 * custom-schema links, parsed locally into SchemaData, from other URIs. Those URIs are matched
 * against fixed path patterns; anything unmatched is resolved remotely and dispatched by response
 * type in showDeepLink. Both the schema and remote paths wait for the view's intent stream to
 * complete, and their subscriptions go into disposables released by onDestroy.
 */
package com.prinelio.app.layers.presentation.features.deeplinking

import android.net.Uri
import app.di.providers.DeliveryRepository
import app.presenter.BasePresenter
import app.user.session.DeepLinkResolver
import com.prinelio.app.layers.entities.deeplinks.DeepLinkType
import com.prinelio.app.layers.entities.deeplinks.DeepLinksResponse
import com.prinelio.app.layers.entities.deeplinks.SchemaData
import com.prinelio.app.layers.presentation.lifecycle.AutoDisposablePresenter
import com.prinelio.app.layers.presentation.lifecycle.LifecycleDisposable
import app.util2.startsWithScheme as matchesSchema
import app.schedulers.SchedulerProvider
import logging.Logger
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import userdata.UserDataHelper

class DeepLinksPresenter(
    private val view: DeepLinkView,
    private val parseLink: DeepLinkResolver,
    private val lazySchedulers: SchedulerProvider,
    private val deliveryRepository: DeliveryRepository
) : BasePresenter, LifecycleDisposable {

    private val autoDisposablePresenter = AutoDisposablePresenter(view)

    /**
     * Unknown link types are logged through Logger.e before the view shows its unknown-link
     * message.
     */
    private val errorHandler: (Throwable) -> Unit = Logger::e

    override val disposables: CompositeDisposable
        get() = autoDisposablePresenter.disposables

    override fun onDestroy() = autoDisposablePresenter.onDestroy()

    /**
     * Matches case-insensitively, so a last segment such as RegisterCompany also counts.
     */
    private fun Uri.isRegisterCompanyLink() = this.lastPathSegment?.contains("registercompany", true) == true

    private fun String.getLastPathSegmentOf() = this.substring(startIndex = lastIndexOf('/') + 1)

    private fun String.getHost() = substringAfter("://").substringBefore("/")

    /**
     * Campaign, register-company and referral links share one sequence: mark the link resolved,
     * render the action, then branch on whether the user is a guest.
     */
    private fun showCampaign(campaignCode: String?) {
        view.onLinkResolved()
        view.render(DeepLinkAction.Campaign(campaignCode))
        if (UserDataHelper.isGuestUser()) view.openGuestFlow() else view.openUserFlow()
    }

    private fun showRegisterCompany() {
        view.onLinkResolved()
        view.render(DeepLinkAction.Idle)
        if (UserDataHelper.isGuestUser()) view.openGuestFlow() else view.openUserFlow()
    }

    private fun showOffers() = view.showOffers()

    private fun showOffer(offerShortCode: String) {
        view.showOffer(offerShortCode)
    }

    private fun showReferral(referralCode: String?, referrerName: String?) {
        view.onLinkResolved()
        view.render(DeepLinkAction.ReferralInfo(referralCode, referrerName))
        // Guests see the referral details; signed-in users go straight to the user flow.
        if (UserDataHelper.isGuestUser()) view.showReferral(referralCode, referrerName) else view.openUserFlow()
    }

    /**
     * Only restaurant links are accepted here; restaurantCode must be non-null, and no referrer is
     * passed.
     */
    private fun handleSchemaData(deepLinkType: SchemaData) {
        when (deepLinkType.type) {
            DeepLinkType.RESTAURANT.type -> view.openRestaurant(deepLinkType.restaurantCode!!, null)
            else -> {
                errorHandler(Throwable("Unknown deeplink type " + deepLinkType.type))
                view.showUnknownLink()
            }
        }
    }

    private fun handleDelivery(deepLinkResponse: DeepLinksResponse) {
        // A dish with dishesActivity true opens the dish screen; otherwise delivery opens with the
        // dish possibly null. ordering, and dishesActivity when dish is null, must be present or
        // !! throws.
        if (deepLinkResponse.data.dish != null && deepLinkResponse.data.dishesActivity!!) {
            view.openDish(deepLinkResponse.data.dish, deepLinkResponse.data.ordering!!)
        } else {
            view.openDelivery(
                deepLinkResponse.data.dish,
                deepLinkResponse.data.ordering!!,
                deepLinkResponse.data.dishesActivity!!
            )
        }
    }

    private fun handleUri(deepLink: String, referralId: String?) {
        val uri = Uri.parse(deepLink)
        // Branch order matters: "/offers/x" fails the last-segment check, then matches the segment
        // check with x as the offer code; "/ref/abc" yields referral code abc.
        when {
            uri.pathSegments.contains("ref") -> {
                showReferral(
                    Uri.parse(deepLink).lastPathSegment,
                    uri.getQueryParameter("name")
                )
            }
            // Substring match, so a last segment such as "offers" or "myoffers" lists all offers.
            uri.lastPathSegment?.contains("offers") == true -> {
                showOffers()
            }
            uri.pathSegments?.contains("offers") == true -> {
                showOffer(uri.lastPathSegment!!)
            }
            uri.pathSegments.contains("registerCampaign") -> {
                showCampaign(uri.getQueryParameter("campaign"))
            }
            uri.isRegisterCompanyLink() -> {
                showRegisterCompany()
            }
            else -> {
                val apiCall = parseLink.resolveLink(deepLink)
                    .toObservable()
                    .subscribeOn(lazySchedulers.io())

                // The link is only handled once the intent stream has completed
                val intentStream = view.getIntentStream()
                    .toSingleDefault(1)
                    .toObservable()
                    .subscribeOn(lazySchedulers.computation())

                // combineLatest emits only after both sources have emitted. showDeepLink therefore
                // runs once the remote response and the intent stream's completion (mapped to 1)
                // have both arrived, and an error from either goes to showError.
                val disposable = Observable.combineLatest(
                    apiCall,
                    intentStream,
                    BiFunction<DeepLinksResponse, Int, DeepLinksResponse> { deeplinkResponse, _ -> deeplinkResponse }
                )
                    .observeOn(lazySchedulers.computation())
                    .subscribe(
                        { deepLinkResponse -> showDeepLink(deepLinkResponse, referralId) },
                        { view.showError(it) }
                    )

                disposables.add(disposable)
            }
        }
    }

    /**
     * Dispatches on the response type string, and each branch asserts the fields it needs with !!.
     * DINEOUT_MOOD and DINEOUT_DISH share showDineout, which receives the type to tell them apart.
     */
    fun showDeepLink(deepLinkResponse: DeepLinksResponse, referralId: String?) {
        when {
            deepLinkResponse.type == DeepLinkType.RESTAURANT.type
            -> view.openRestaurant(deepLinkResponse.data.restaurant!!, referralId)
            deepLinkResponse.type == DeepLinkType.BRANCH.type
            -> view.openBranch(deepLinkResponse.data.branch!!, deepLinkResponse.area)
            deepLinkResponse.type == DeepLinkType.GROUP.type
            -> view.openGroup(deepLinkResponse.data.branch!!, deepLinkResponse.data.groupUUID!!, deepLinkResponse.area)
            deepLinkResponse.type == DeepLinkType.DELIVERY.type
            -> handleDelivery(deepLinkResponse)
            deepLinkResponse.type == DeepLinkType.DINEOUT.type
            -> view.openDineout()
            deepLinkResponse.type == DeepLinkType.DINEOUT_MOOD.type || deepLinkResponse.type == DeepLinkType.DINEOUT_DISH.type
            -> view.showDineout(deepLinkResponse.type, deepLinkResponse.data.mood, deepLinkResponse.data.dish)
            deepLinkResponse.type == DeepLinkType.ORDER.type
            -> view.openOrder(deepLinkResponse.data.orderShortCode!!)
            deepLinkResponse.type == DeepLinkType.PROFILE.type
            -> view.openProfile(deepLinkResponse.data.userShortCode!!)
            else -> {
                errorHandler(Throwable("Unknown deeplink type " + deepLinkResponse.type))
                view.showUnknownLink()
            }
        }
    }

    /**
     * Schema links are checked first; referrerName becomes the referral id that remote restaurant
     * links pass to openRestaurant.
     */
    fun handleLink(deepLink: String, referrerName: String?) {
        when {
            deepLink.matchesSchema(view.getSchemaPrefix()) -> subscribeSchemaData(
                SchemaData(
                    deepLink.getHost(),
                    deepLink.getLastPathSegmentOf()
                )
            )
            else -> handleUri(deepLink, referrerName)
        }
    }

    /**
     * handleSchemaData runs on the computation scheduler only after the intent stream completes;
     * the subscription is released with the presenter.
     */
    private fun subscribeSchemaData(schemaData: SchemaData) {
        val subscribe = view.getIntentStream()
            .observeOn(lazySchedulers.computation())
            .subscribeOn(lazySchedulers.io())
            .subscribe(
                { handleSchemaData(schemaData) },
                view::showError
            )
        disposables.add(subscribe)
    }

}
