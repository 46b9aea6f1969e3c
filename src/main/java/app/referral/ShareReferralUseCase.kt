/*
 * Builds the texts and link used to share a referral with a friend. The title and message come
 * from RemoteConfig keys chosen by whether LocaleHelper reports Arabic. shareReferral combines
 * them with the referral code and the current user's name, passes them to ShareHelper, and returns
 * the result as a Single<String>.
 */
package app.referral

import android.content.Context
import io.reactivex.Single
import app.config.RemoteConfig
import app.base.AppConfig
import app.userinfo.UserInfoProvider
import app.prefs.LocaleHelper
import app.prefs.ShareContent
import app.prefs.ShareHelper

class ShareReferralUseCase(
    private val userInfoDomainUsecase: UserInfoProvider
){


    /**
     * The Arabic key is used only when LocaleHelper reports Arabic; every other locale gets the
     * English key.
     */
    fun getReferralText(context: Context): String {
        return  if (LocaleHelper.isArabic(context)) {
            RemoteConfig.getString("Referral_Text_Ar")
        } else {
            RemoteConfig.getString("Referral_Text_En")
        }
    }


    fun getReferralMessage(context: Context): String {
        return  if (LocaleHelper.isArabic(context)) {
            RemoteConfig.getString("Referral_Message_Text_Ar")
        } else {
            RemoteConfig.getString("Referral_Message_Text_En")
        }
    }

    /**
     * Every argument is evaluated when shareReferral is called, not when the Single is subscribed.
     * This covers the user's name and both config texts. The texts follow the locale of the
     * application context from AppConfig, not any caller's context.
     */
    fun shareReferral(referralCode:String): Single<String> {
        // The third argument is passed positionally as null, so argument order here matters.
        // ShareHelper builds the link on RxJava 3; it reaches this RxJava 2 Single as a publisher.
        return Single.fromPublisher(ShareHelper.createShareSingle(
            context = AppConfig.getInstance(),
            link = "https://dining.example/2.0//ref/$referralCode?name=${userInfoDomainUsecase.getUserInfo().name}",
            null,
            imgUrl = "https://www.dining.example/public/img/logo.png",
            title = getReferralText(AppConfig.getInstance()),
            desc = getReferralMessage(AppConfig.getInstance()),
            analyticsParams = ShareContent(
                "Refer a Friend",
                "Refer a Friend",
                "Social Referral"
            )
        ).toFlowable())
    }
}
