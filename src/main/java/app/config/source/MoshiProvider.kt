/*
 * Builds the Moshi instance used for JSON, wiring in three polymorphic factories that pick a
 * concrete class from a label field in the JSON, plus several project adapters. Moshi consults
 * added factories in the order they are added. The adapters registered before
 * KotlinJsonAdapterFactory therefore get the first chance at their types, and the reflective
 * Kotlin factory handles the rest. The three factory fields are built once with the object and
 * shared by every Moshi that createMoshi returns.
 */
package app.config.source

import com.prinelio.app.models.CommentNotification
import com.prinelio.app.models.CommentStory
import com.prinelio.app.models.FollowNotification
import com.prinelio.app.models.HelpfulNotification
import com.prinelio.app.models.HelpfulStory
import com.prinelio.app.models.IgnoredNotification
import com.prinelio.app.models.IgnoredStory
import com.prinelio.app.models.NewsFeedStory
import com.prinelio.app.models.Notification
import com.prinelio.app.models.OrderNotification
import com.prinelio.app.models.PhotoStory
import com.prinelio.app.models.PromoNotification
import com.prinelio.app.models.ReviewStory
import com.prinelio.app.models.YumNotification
import com.prinelio.app.models.YumStory
import com.prinelio.app.models.moshi_adapters.CreditCardsMoshiAdapter
import com.prinelio.app.models.moshi_adapters.LookupsMoshiAdapter
import com.prinelio.app.models.moshi_adapters.NullPrimitiveAdapter
import com.prinelio.app.models.moshi_adapters.RuntimeJsonAdapterFactory
import com.prinelio.app.models.moshi_adapters.UserAddressMoshiAdapter
import com.prinelio.datasource.remote.model.other.CommentPushNotification
import com.prinelio.datasource.remote.model.other.FollowPushNotification
import com.prinelio.datasource.remote.model.other.HelpfulPushNotification
import com.prinelio.datasource.remote.model.other.OpenReferralNotification
import com.prinelio.datasource.remote.model.other.OrderPushNotification
import com.prinelio.datasource.remote.model.other.PromoPushNotification
import com.prinelio.datasource.remote.model.other.PushNotification
import com.prinelio.datasource.remote.model.other.WalletDepositNotification
import com.prinelio.datasource.remote.model.other.YumPushNotification
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object MoshiProvider {

    /**
     * Maps values of the notificationType field to Notification subclasses, with
     * IgnoredNotification registered as the fallback subtype. Labels are written exactly as
     * listed, e.g. lowercase "promo" beside capitalised "OrderStatus".
     */
    private val notificationAdapterFactory: RuntimeJsonAdapterFactory =
        RuntimeJsonAdapterFactory(Notification::class.java, "notificationType")
            .registerSubtype(OrderNotification::class.java, "OrderStatus")
            .registerSubtype(PromoNotification::class.java, "promo")
            .registerSubtype(YumNotification::class.java, "Yum")
            .registerSubtype(CommentNotification::class.java, "Comment")
            .registerSubtype(HelpfulNotification::class.java, "Helpful")
            .registerSubtype(FollowNotification::class.java, "Follow")
            .registerFallbackSubtype(IgnoredNotification::class.java)

    /**
     * Uses the same scheme for news-feed stories, keyed by storyType, with upper-case labels and
     * IgnoredStory registered as the fallback subtype.
     */
    private val storyAdapterFactory: RuntimeJsonAdapterFactory =
        RuntimeJsonAdapterFactory(NewsFeedStory::class.java, "storyType")
            .registerSubtype(PhotoStory::class.java, "PHOTO")
            .registerSubtype(ReviewStory::class.java, "REVIEW")
            .registerSubtype(HelpfulStory::class.java, "HELPFUL")
            .registerSubtype(YumStory::class.java, "YUM")
            .registerSubtype(CommentStory::class.java, "COMMENT")
            .registerFallbackSubtype(IgnoredStory::class.java)

    /**
     * Uses Moshi's own PolymorphicJsonAdapterFactory keyed by type. It shares six labels with the
     * notification factory and adds Refer and WalletDeposit. No default value or fallback adapter
     * is set, so a label not listed here makes decoding throw a JsonDataException.
     */
    private val pushNotificationAdapterFactory = PolymorphicJsonAdapterFactory.of(PushNotification::class.java, "type")
        .withSubtype(OrderPushNotification::class.java, "OrderStatus")
        .withSubtype(PromoPushNotification::class.java, "promo")
        .withSubtype(YumPushNotification::class.java, "Yum")
        .withSubtype(CommentPushNotification::class.java, "Comment")
        .withSubtype(HelpfulPushNotification::class.java, "Helpful")
        .withSubtype(FollowPushNotification::class.java, "Follow")
        .withSubtype(OpenReferralNotification::class.java, "Refer")
        .withSubtype(WalletDepositNotification::class.java, "WalletDeposit")

    /**
     * Returns a new Moshi on every call, so adapters cached by one instance are not reused by the
     * next. NullPrimitiveAdapter is added first and is consulted before every other factory.
     * KotlinJsonAdapterFactory is added last, so the specific adapters above take precedence over
     * reflection.
     */
    fun createMoshi(): Moshi {
        return Moshi.Builder()
            .add(NullPrimitiveAdapter())
            .add(notificationAdapterFactory)
            .add(storyAdapterFactory)
            .add(pushNotificationAdapterFactory)
            .add(LookupsMoshiAdapter())
            .add(UserAddressMoshiAdapter())
            .add(CreditCardsMoshiAdapter())
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * Delegates to createMoshi, so it also returns a fresh instance on each call.
     */
    fun provideMoshi(): Moshi {
        return createMoshi()
    }
}
