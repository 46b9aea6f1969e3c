/*
 * UserInfo is an ObjectBox entity that stores the signed-in user's profile fields, social and
 * order counters, payment choices and segment map, with to-one links to wallet, company, zone,
 * city and area. save() always sets the id to USER_ID before putting, so every save writes the
 * same single row. The update methods copy values from server responses or arguments onto this
 * instance and return it, so calls can be chained and finished with save(); none of them writes to
 * the database itself.
 */
package com.prinelio.app.models.database_entities

import com.prinelio.app.prinelioApplication
import com.prinelio.app.models.BaseDbModel
import com.prinelio.app.models.UserProfileData
import com.prinelio.app.models.UserProfileResponse
import com.prinelio.app.models.UserPublicProfile
import com.prinelio.app.models.bean.WalletBean
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToOne

/**
 * Represents user table in database. This entitiy holds information like orders count, likes count and area, city ..
 */
@Entity
data class UserInfo(

    var id: Long = USER_ID,
    var uuid: String = "",
    var email: String = "",
    var name: String = "",
    var bio: String? = null,
    var gender: String? = null,
    var birthDate: String? = null,
    var avatarPhotoUUID: String? = null,
    var avatar: String? = null,
    var lastVerifiedPhoneNumber: String? = null,

    // Social Counts
    var yumCount: Int = 0,
    var reviewCount: Int = 0,
    var followedCount: Int = 0,
    var likeCount: Int = 0,
    var followerCount: Int = 0,
    var favoriteCount: Int = 0,
    var photoCount: Int = 0,
    var pointCount: Int = 0,

    // Orders Count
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

    var segments: Map<String, String>? = null

) : BaseDbModel {

    @Transient
    @JvmField
    internal var __boxStore: BoxStore? = null

    // Relations are initialized by ObjectBox.
    lateinit var wallet: ToOne<WalletBean>
    /**
     * These are lateinit, so reading any relation before ObjectBox has initialized it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var company: ToOne<Company>
    lateinit var zone: ToOne<Zone>
    lateinit var city: ToOne<City>
    lateinit var area: ToOne<Area>

    companion object {

        // The one fixed id for the user row, also the default value of id.
        internal const val USER_ID: Long = 1

        // Values stored in the gender string.
        const val GENDER_MALE = "MALE"
        const val GENDER_FEMALE = "FEMALE"

    }

    /**
     * Save user in database.
     */
    override fun save(): Long {
        // Resetting the id makes put overwrite the existing user row instead of inserting a second
        // one; put returns that id.
        id = USER_ID
        return prinelioApplication.instance.getBoxStore().boxFor(UserInfo::class.java).put(this)
    }

    /**
     * Remove user from database.
     */
    override fun delete() {
        // Removal goes by this.id, which save() keeps at USER_ID.
        prinelioApplication.instance.getBoxStore().boxFor(UserInfo::class.java).remove(this)
    }

    /**
     * Check if this user first order or not.
     */
    val isFirstOrder: Boolean
        get() = numberOfSuccessOrders() == 0

    /**
     * return number of completed orders.
     */
    private fun numberOfSuccessOrders(): Int {
        // Example: total 5, rejected 1, canceled 2 gives 2 successful orders, so isFirstOrder is
        // false; only a result of exactly 0 makes it true.
        return this.totalOrderCount - this.rejectedOrderCount - this.canceledOrderCount
    }

    /**
     * Update user data.
     */
    fun updateData(userData: UserProfileData): UserInfo {
        // Overwrites these six fields even when the response value is null; email, counters and
        // relations stay as they are.
        this.name = userData.name
        this.bio = userData.bio
        this.gender = userData.gender
        this.birthDate = userData.birthDate
        this.avatar = userData.avatar
        this.avatarPhotoUUID = userData.avatarPhotoUUID
        return this
    }

    /**
     * Update user's email.
     */
    fun updateEmail(newEmail: String): UserInfo {
        this.email = newEmail
        return this
    }

    /**
     *
     * Update user's wallet.
     */
    fun updateWallet(userWallet: WalletBean?): UserInfo {
        // Only changes the in-memory relation; it reaches the database when save() puts this
        // entity.
        wallet.target = userWallet
        return this
    }

    /**
     * Update user's company.
     */
    fun updateCompany(company: Company?): UserInfo {
        // The parameter shadows the property, so this. is needed to reach the relation.
        this.company.target = company
        return this
    }

    /**
     * Update user's zone.
     */
    fun updateZone(userZone: Zone?): UserInfo {
        zone.target = userZone
        return this
    }

    /**
     * Update user's city.
     */
    fun updateCity(userCity: City): UserInfo {
        city.target = userCity
        return this
    }

    /**
     * Update user's area.
     */
    fun updateArea(userArea: Area): UserInfo {
        area.target = userArea
        return this
    }

    /**
     * Update user's profile and social counts.
     */
    fun updateData(profile: UserPublicProfile): UserInfo {
        // Unlike the UserProfileData overload, this one leaves birthDate and avatarPhotoUUID
        // unchanged and also copies eight social counters.
        this.name = profile.data.name
        this.bio = profile.data.bio
        this.gender = profile.data.gender
        this.avatar = profile.data.avatar
        this.yumCount = profile.data.socialCounts.yumCount
        this.photoCount = profile.data.socialCounts.photoCount
        this.reviewCount = profile.data.socialCounts.reviewCount
        this.pointCount = profile.data.socialCounts.pointCount
        this.favoriteCount = profile.data.socialCounts.favoriteCount
        this.likeCount = profile.data.socialCounts.likeCount
        this.followedCount = profile.data.socialCounts.followedCount
        this.followerCount = profile.data.socialCounts.followerCount
        return this
    }

    fun updateData(userProfileResponse: UserProfileResponse): UserInfo {
        val profile = userProfileResponse.data.profile
        // If profile is null, !! throws here before any field is assigned, so the instance stays
        // unchanged.
        this.name = profile!!.name
        this.bio = userProfileResponse.data.profile.bio
        this.gender = userProfileResponse.data.profile.gender
        this.avatar = userProfileResponse.data.profile.avatar
        // Replaces the wallet link with the response's wallet, or clears it when that is null.
        this.wallet.target = userProfileResponse.data.wallet
        return this
    }

}
