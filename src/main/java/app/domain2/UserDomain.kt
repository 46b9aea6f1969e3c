/*
 * A mutable profile of the app user, covering identity, profile text, social and order counters,
 * guest and draft flags, payment choices, segments, and the selected city, area and zone.
 */
package app.domain2

/**
 * This is a plain class rather than a data class, so equality compares references. Its defaults
 * describe a guest (isGuest true) with id 1 and empty city, area and Zone2 objects.
 */
class UserDomain(
    var id: Long  = 1,
    var uuid: String = "",
    var email: String = "",
    var name: String = "",
    var bio: String? = null,
    var gender: String? = null,
    var birthDate: String? = null,
    var avatarPhotoUUID: String? = null,
    var avatar: String? = null,
    var lastVerifiedPhoneNumber: String? = null,
    var yumCount: Int = 0,
    var reviewCount: Int = 0,
    var followedCount: Int = 0,
    var likeCount: Int = 0,
    var followerCount: Int = 0,
    var favoriteCount: Int = 0,
    var photoCount: Int = 0,
    var pointCount: Int = 0,
    var totalOrderCount: Int = 0,
    var canceledOrderCount: Int = 0,
    var rejectedOrderCount: Int = 0,
    var isGuest: Boolean = true,
    var hasDraft: Boolean = false,
    var selectedPaymentMethod: String? = null,
    var lastUsedCreditCardUUID: String? = null,
    var intercomHash: String? = null,
    var firstOrder: String? = null,
    var referredBy: String? = null,
    var segments: Map<String,String>? = null,
    var city: CityDomain = CityDomain(),
    var area: AreaDomain = AreaDomain(),
    var zone: Zone2 = Zone2()
)
