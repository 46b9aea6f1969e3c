/*
 * Takes an incoming link intent, passes it to DeepLinksPresenter, and implements DeepLinkView so
 * the presenter can call back with the screen to open. handleIntent runs from both onCreate and
 * onNewIntent. It takes the link from a push-message bundle, a Firebase dynamic link or the intent
 * data URI, then calls handleLink with an optional dish UUID. Each open method starts its target
 * activity and then calls finishAffinity, so this screen never stays behind it. render writes
 * campaign, company-registration and referral values to PrinelioPreferences, and onLinkResolved
 * removes them again.
 */
package com.prinelio.app.layers.presentation.features.deeplinking

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import app.ui.binding.DeepLinksBinding
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.delivery.offers.OffersActivity
import com.prinelio.app.layers.presentation.features.delivery.special_offer.SpecialOffersActivity
import com.prinelio.app.layers.presentation.features.delivery.tags.v1.TagsActivity
import com.prinelio.app.layers.presentation.features.delivery.tags.v2.TagRestaurantsActivity
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import com.prinelio.app.layers.presentation.features.order.share.SharedOrderActivity
import com.prinelio.app.layers.presentation.subfeatures.DeepLinksFragmentContainerActivity
import com.prinelio.app.views.activities.MainActivity
import com.prinelio.app.views.activities.RestaurantActivity
import com.prinelio.app.views.activities.UserProfileActivity
import com.prinelio.app.views.activities.login.LoginActivity
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.browser.customtabs.CustomTabsIntent
import io.reactivex.disposables.CompositeDisposable
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.util2.startsWithScheme
import logging.Logger
import app.prefs.PrinelioPreferences
import push.PushMessageExtras
import io.reactivex.Completable

class DeepLinksActivity : DeepLinksActivityBase<DeepLinksBinding>(), DeepLinkView {

    override val bindingInflater: (LayoutInflater) -> DeepLinksBinding = DeepLinksInflater

    /**
     * Holds the most recent link that handleIntent saw; showUnknownLink reads it later to decide
     * whether to open it in a browser tab.
     */
    private var link: String? = null

    /**
     * Must be assigned before onCreate reaches handleIntent, otherwise reading this lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var deepLinksPresenter: DeepLinksPresenter

    private val disposables = CompositeDisposable()

    /**
     * Lazy, so the fragment is only looked up or added when getIntentStream first asks for the
     * login result; onDestroy relies on isInitialized to avoid creating it just to dispose it.
     */
    private val lazyPresenter = lazy { DeepLinkFragment.getOrCreate(supportFragmentManager) }

    private fun handleIntent(intent: Intent?) {
        // With no data URI there is nothing to route, so the whole task is closed at once.
        if (intent?.data == null) {
            finishAffinity()
            return
        }

        link = intent.data?.toString()

        // The flag is a string extra, and toBoolean gives true only for "true", ignoring case. The
        // link is then replaced by the push bundle's target_url; if that is missing, link becomes
        // null and handleLink receives an empty string.
        if (intent.getStringExtra("is_app_link")?.toBoolean() == true) {
            link = PushMessageExtras.fromIntent(intent)?.bundle?.get("target_url")
                ?.toString()
            deepLinksPresenter.handleLink(link.orEmpty(), null)
        } else {
            // Checks the activity's current intent, not the one passed in
            if (this.intent.hasExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")) {
                // Resolution is asynchronous, and the listeners are tied to this activity so they
                // are dropped when it stops. On success, handleLink still gets the original data
                // URI; only dishUUID is taken from the resolved dynamic link, and it is null when
                // the query parameter is absent.
                FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                    .addOnSuccessListener(this) {
                        if (it != null) {
                            val deepLink = it.link
                            Logger.debug("deepLink Firebase: $deepLink")
                            Logger.debug("deepLink Firebase params= ${deepLink?.queryParameterNames}")
                            deepLink?.queryParameterNames
                            val dishUUID = deepLink?.getQueryParameter("dishUUID")
                            Logger.debug("deepLink Firebase DISH UUID $dishUUID")
                            deepLinksPresenter.handleLink(
                                link.orEmpty(),
                                dishUUID
                            )
                        } else {
                            deepLinksPresenter.handleLink(link.orEmpty(), null)
                        }
                    }
                    .addOnFailureListener(this) {
                        Logger.error("getDynamicLink:onFailure $it")
                    }
            } else {
                // Plain deep links with no push or dynamic-link extras are passed on as-is, with
                // no dish UUID.
                deepLinksPresenter.handleLink(link.orEmpty(), null)
            }
        }

    }

    override fun getSchemaPrefix(): String {
        return resources.getString(R.string.prinelio_scheme)
    }

    override fun onDestroy() {
        disposables.dispose()
        // Reading lazyPresenter.value creates the fragment through getOrCreate if it was never
        // used, so it is only read once it has been initialized.
        if (lazyPresenter.isInitialized()) lazyPresenter.value.disposeGuestLogin()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupProgressBar()
        //Get Firebase Analytics instance
        FirebaseAnalytics.getInstance(this)
        //handle incoming link...
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        handleIntent(intent)
    }

    private fun setupProgressBar() {
        binding.horizontalLoader.progressBar.indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
        binding.horizontalLoader.progressBar.indeterminateTintMode = PorterDuff.Mode.SRC_IN
        // Puts the progress bar below the status bar. For example, a top inset of 72 px gives a
        // topMargin of 72. The insets are consumed so they are not applied a second time further
        // down the view tree.
        ViewCompat.setOnApplyWindowInsetsListener(binding.horizontalLoader.progressBar) { _, insets ->
            binding.horizontalLoader.progressBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }
            insets.consumeSystemWindowInsets()
        }
    }

    override fun openDelivery(deepLink: String?, orderingEnabled: Boolean, openTags: Boolean) {
        // When openTags is true, the tags screen opens and deepLink is not used; otherwise the
        // link is forwarded to HomeActivity.
        if (openTags) {
            TagsActivity.startWithDeepLink(
                this,
                orderingEnabled,
                true
            )
        } else {
            HomeActivity.startHomeWithDeepLink(
                this,
                deepLink,
                orderingEnabled,
                true
            )
        }
        finishAffinity()
    }

    override fun showOffers() {
        OffersActivity.start(
            this
        )
        finishAffinity()
    }

    override fun openDineout() {
        HomeActivity.startHomeDineout(
            this
        )
        finishAffinity()
    }

    override fun openOrder(orderShortCode: String) {
        SharedOrderActivity.launch(
            context = this,
            orderShortCode = orderShortCode
        )
        finishAffinity()
    }

    override fun openRestaurant(
        restaurantShortCode: String,
        dishUUID: String?
    ) {
        // A non-null dishUUID opens the restaurant focused on that dish; when dishUUID is null,
        // the elvis branch opens it by short code only.
        dishUUID?.let {
            RestaurantActivity.startForDish(
                this,
                restaurantShortCode,
                null,
                "Deep-linking",
                dishUUID
            )
        }
            ?: RestaurantActivity.startWithShortCode(
                this,
                restaurantShortCode,
                null,
                "Deep-linking"
            )
        finishAffinity()
    }

    override fun openBranch(
        branchShortCode: String,
        restaurantShortCode: String?
    ) {
        RestaurantActivity.startForBranch(
            this,
            branchShortCode,
            null,
            restaurantShortCode,
            null,
            "Deep-linking"
        )
        finishAffinity()
    }

    override fun openGroup(
        branchShortCode: String,
        groupUUID: String,
        restaurantShortCode: String?
    ) {
        // Same target as openBranch, but it passes groupUUID and a different source label, so the
        // branch opens in its group-basket context.
        RestaurantActivity.startForBranch(
            this,
            branchShortCode,
            null,
            restaurantShortCode,
            groupUUID,
            "Basket: Group link"
        )
        finishAffinity()
    }

    override fun showOffer(promoName: String) {
        SpecialOffersActivity.start(
            context = this,
            promoName = promoName
        )
        finishAffinity()
    }

    override fun showDineout(dineoutType: String, dineoutId: String?, dineoutSource: String?) {
        // Parameter names differ between the two sides: dineoutId is passed as moodUuid and
        // dineoutSource as dishUuid.
        DeepLinksFragmentContainerActivity.start(
            context = this,
            type = dineoutType,
            moodUuid = dineoutId,
            dishUuid = dineoutSource
        )

        finishAffinity()
    }

    override fun openDish(tagUUID: String, onlineOrdering: Boolean) {
        TagRestaurantsActivity.start(this, tagUUID, null, onlineOrdering, true)
        finishAffinity()
    }

    override fun openProfile(userShortCode: String) {
        UserProfileActivity.startWithProfileFragment(
            this,
            userShortCode
        )
        finishAffinity()
    }

    override fun showReferral(referralCode: String?, referralName: String?) {
        // referralCode and referralName are not used here; render stores referral values in
        // preferences beforehand, so only the account-creation screen is started.
        LoginActivity.start(
            activity = this,
            startApp = true,
            createAccount = true
        )
        finishAffinity()
    }

    override fun onLinkResolved() {
        // Clears every key that render can write, so campaign, registration and referral data from
        // one link do not carry over to the next.
        PrinelioPreferences.removeKeys(this, "prinelio_campaign_id")
        PrinelioPreferences.removeKeys(this, "prinelio_company_registration")
        PrinelioPreferences.removeKeys(
            this,
            "prinelio_dynamic_referral_code",
            "prinelio_dynamic_referral_name"
        )
    }

    override fun openUserFlow() {
        MainActivity.start4(this)

        finishAffinity()

    }

    override fun openGuestFlow() {
        LoginActivity.start(
            activity = this,
            startApp = true,
            createAccount = false
        )
        finishAffinity()
    }

    override fun getIntentStream(): Completable {
        // The first call here creates or finds the fragment through getOrCreate.
        return lazyPresenter.value.getLoginResult()
    }

    /**
     * Any guest error is handled as an unknown link.
     */
    override fun showError(e: Throwable) {
        showUnknownLink()
    }

    override fun setLoading(value: Boolean) {
    }

    override fun showUnknownLink() {

        // Only a link that does not start with the app's own scheme is opened in a Custom Tab,
        // pinned to the package from CustomTabsHelper.getChromePackage. App-scheme links and a
        // null link just close the task.
        link?.let {
            if (!it.startsWithScheme(getSchemaPrefix())) {

                val intentBuilder = CustomTabsIntent.Builder()
                intentBuilder.setShowTitle(false)
                val customTabsIntent = intentBuilder.build()
                customTabsIntent.intent.setPackage(CustomTabsHelper.getChromePackage(this))
                customTabsIntent.launchUrl(this, Uri.parse(it))
            }
        }

        finishAffinity()
    }

    override fun render(keys: DeepLinkAction) {
        // Campaign stores its id, Idle sets the company-registration flag, and ReferralInfo stores
        // both code and name. Any other action writes nothing.
        when (keys) {
            is DeepLinkAction.Campaign -> {
                PrinelioPreferences.putString(
                    "prinelio_campaign_id",
                    keys.campaignId,
                    this
                )
            }
            DeepLinkAction.Idle -> {
                PrinelioPreferences.putBoolean(
                    "prinelio_company_registration",
                    true,
                    this
                )
            }
            is DeepLinkAction.ReferralInfo -> {
                PrinelioPreferences.putString(
                    "prinelio_dynamic_referral_code",
                    keys.referralCode,
                    this
                )
                PrinelioPreferences.putString(
                    "prinelio_dynamic_referral_name",
                    keys.name,
                    this
                )
            }
            else -> {
            }
        }
    }
}
