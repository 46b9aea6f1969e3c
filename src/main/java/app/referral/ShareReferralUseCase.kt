package app.referral

import android.content.Context
import cs.Single
import app.config.RemoteConfig
import mc.AppConfig
import me.GetLocalUserInfoUseCase
import app.prefs.LocaleHelper
import app.prefs.ShareContent
import app.prefs.ShareHelper

class ShareReferralUseCase(
    private val userInfoDomainUsecase: GetLocalUserInfoUseCase
){


    fun getReferralText(context: Context): String {
        // Only an Arabic locale picks the _Ar keys; every other locale gets the English text.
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
     * The user's name is read when the link is built. Title and description follow the app
     * context's locale, not the caller's.
     */
    fun shareReferral(referralCode:String): Single<String> {
        // The third argument is passed positionally as null, so argument order here matters.
        return ShareHelper.createShareLink(
            context = AppConfig.getInstance(),
            url = "https://dining.example/2.0//ref/$referralCode?name=${userInfoDomainUsecase.getUserInfo().name}",
            null,
            imageUrl = "https://www.dining.example/public/img/logo.png",
            title = getReferralText(AppConfig.getInstance()),
            description = getReferralMessage(AppConfig.getInstance()),
            content = ShareContent(
                facebookOgTitle = "Refer a Friend",
                facebookOgDescription = "Refer a Friend",
                socialAppName = "Social Referral"
            )
        )
    }
}
