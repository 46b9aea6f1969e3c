/*
 * Stores the signed-in user's profile as an ObjectBox entity. save forces the id to USER_ID, so
 * every save replaces the same single row. The no-arg constructor builds an empty guest, and the
 * init block creates the four ToOne links. The with* and apply* methods change this object and
 * return it, so calls can be chained before save. equals, hashCode and toString cover only the
 * constructor properties.
 */
package com.prinelio.datasource.local.model

import io.objectbox.BoxStore
import app.base.AppConfig
import com.prinelio.datasource.remote.model.user.UserProfileData
import com.prinelio.datasource.remote.model.user.UserPublicProfile
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToOne

@Entity
class UserInfo(var id: Long,
               var uuid: String,
               var email: String,
               var name: String,
               var bio: String?,
               var gender: String?,
               var birthDate: String?,
               var avatarPhotoUUID: String?,
               var avatar: String?,
               var lastVerifiedPhoneNumber: String? = null,
               var yumCount: Int = 0,
               var reviewCount: Int = 0,
               var followedCount: Int = 0,
               var likeCount: Int = 0,
               var followerCount: Int = 0,
               var favoriteCount: Int = 0,
               var photoCount: Int = 0,
               var pointCount: Int = 0,
               var totalOrderCount: Int,
               var canceledOrderCount: Int,
               var rejectedOrderCount: Int,
               var isGuest: Boolean = false,
               var hasDraft: Boolean,
               var selectedPaymentMethod: String? = null,
               var lastUsedCreditCardUUID: String? = null,
               var intercomHash: String? = null,
               var firstOrder: String?,
               var referredBy: String?,
               var segments: Map<String, String>?) : Persistable {

  companion object {
    /**
     * save and the no-arg constructor both use this fixed id, so at most one UserInfo row exists.
     */
    const val USER_ID = 1L
    const val GENDER_FEMALE = "FEMALE"
    const val GENDER_MALE = "MALE"
  }

  /**
   * Guest default: empty strings, null optionals and zero counts. isGuest is true here, while the
   * primary constructor defaults it to false.
   */
  constructor() : this(
      id = USER_ID, uuid = "", email = "", name = "", bio = null,
      gender = null, birthDate = null, avatarPhotoUUID = null, avatar = null,
      lastVerifiedPhoneNumber = null, yumCount = 0, reviewCount = 0,
      followedCount = 0, likeCount = 0, followerCount = 0, favoriteCount = 0,
      photoCount = 0, pointCount = 0, totalOrderCount = 0,
      canceledOrderCount = 0, rejectedOrderCount = 0, isGuest = true, hasDraft = false,
      selectedPaymentMethod = null, lastUsedCreditCardUUID = null, intercomHash = null,
      firstOrder = null, referredBy = null, segments = null)

  /**
   * These are lateinit, but init assigns all four. Because the no-arg constructor delegates to the
   * primary one, init runs for both, so the with* methods never see an unset relation.
   */
  lateinit var wallet: ToOne<WalletBean>
  lateinit var zone: ToOne<Zone>
  lateinit var city: ToOne<City>
  lateinit var area: ToOne<Area>

  @Transient
  @JvmField
  var __boxStore: BoxStore? = null

  /**
   * Each ToOne is bound to this object and to its property in UserInfoEntityInfo; that is how
   * ObjectBox finds the target for each link.
   */
  init {
    wallet = ToOne(this, UserInfoEntityInfo.wallet)
    zone = ToOne(this, UserInfoEntityInfo.zone)
    city = ToOne(this, UserInfoEntityInfo.city)
    area = ToOne(this, UserInfoEntityInfo.area)
  }

  /**
   * Derived from the stored counts and never saved itself. Example: total 10, rejected 2, canceled
   * 3 gives 5. The result is not clamped at zero.
   */
  val deliveredOrderCount: Int
    get() {
      return totalOrderCount - rejectedOrderCount - canceledOrderCount
    }

  /**
   * Counts only delivered orders. Example: total 4 and canceled 4 gives 0, so this returns true
   * even though orders were placed.
   */
  fun hasNoOrders() = deliveredOrderCount == 0

  /**
   * Only the in-memory link changes here; it reaches storage when save is called later.
   */
  fun withArea(userArea: Area): UserInfo {
    area.setTarget(userArea)
    return this
  }

  fun withCity(userCity: City): UserInfo {
    city.setTarget(userCity)
    return this
  }

  /**
   * Overwrites six profile fields, and nulls from userData replace existing values. It leaves
   * email, uuid, counts and relations untouched.
   */
  fun applyProfileData(userData: UserProfileData): UserInfo {
    name = userData.name
    bio = userData.bio
    gender = userData.gender
    birthDate = userData.birthDate
    avatar = userData.avatar
    avatarPhotoUUID = userData.avatarPhotoUUID
    return this
  }

  /**
   * Returns the id from put, which is always USER_ID because it is assigned just before.
   */
  override fun save(): Long {
    id = USER_ID // always override id to be the USER_ID
    return AppConfig.getInstance().getBoxStore().boxFor(UserInfo::class.java).put(this)
  }

  /**
   * Compares every constructor property, but not the wallet, zone, city or area targets. Two users
   * that differ only in those links are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserInfo) return false

    if (id != other.id) return false
    if (uuid != other.uuid) return false
    if (email != other.email) return false
    if (name != other.name) return false
    if (bio != other.bio) return false
    if (gender != other.gender) return false
    if (birthDate != other.birthDate) return false
    if (avatarPhotoUUID != other.avatarPhotoUUID) return false
    if (avatar != other.avatar) return false
    if (lastVerifiedPhoneNumber != other.lastVerifiedPhoneNumber) return false
    if (yumCount != other.yumCount) return false
    if (reviewCount != other.reviewCount) return false
    if (followedCount != other.followedCount) return false
    if (likeCount != other.likeCount) return false
    if (followerCount != other.followerCount) return false
    if (favoriteCount != other.favoriteCount) return false
    if (photoCount != other.photoCount) return false
    if (pointCount != other.pointCount) return false
    if (totalOrderCount != other.totalOrderCount) return false
    if (canceledOrderCount != other.canceledOrderCount) return false
    if (rejectedOrderCount != other.rejectedOrderCount) return false
    if (isGuest != other.isGuest) return false
    if (hasDraft != other.hasDraft) return false
    if (selectedPaymentMethod != other.selectedPaymentMethod) return false
    if (lastUsedCreditCardUUID != other.lastUsedCreditCardUUID) return false
    if (intercomHash != other.intercomHash) return false
    if (firstOrder != other.firstOrder) return false
    if (referredBy != other.referredBy) return false
    if (segments != other.segments) return false

    return true
  }

  fun withEmail(newEmail: String): UserInfo {
    email = newEmail
    return this
  }

  /**
   * Passing null clears the wallet link, as withZone does for zone.
   */
  fun withWallet(userWallet: WalletBean?): UserInfo {
    wallet.setTarget(userWallet)
    return this
  }

  fun withZone(userZone: Zone?): UserInfo {
    zone.setTarget(userZone)
    return this
  }

  /**
   * Uses the same set of fields as equals, so equal objects give equal hashes. Each step
   * multiplies by 31; nulls add 0 and booleans add 1 or 0.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + uuid.hashCode()
    result = 31 * result + email.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + (bio?.hashCode() ?: 0)
    result = 31 * result + (gender?.hashCode() ?: 0)
    result = 31 * result + (birthDate?.hashCode() ?: 0)
    result = 31 * result + (avatarPhotoUUID?.hashCode() ?: 0)
    result = 31 * result + (avatar?.hashCode() ?: 0)
    result = 31 * result + (lastVerifiedPhoneNumber?.hashCode() ?: 0)
    result = 31 * result + yumCount
    result = 31 * result + reviewCount
    result = 31 * result + followedCount
    result = 31 * result + likeCount
    result = 31 * result + followerCount
    result = 31 * result + favoriteCount
    result = 31 * result + photoCount
    result = 31 * result + pointCount
    result = 31 * result + totalOrderCount
    result = 31 * result + canceledOrderCount
    result = 31 * result + rejectedOrderCount
    result = 31 * result + (if (isGuest) 1 else 0)
    result = 31 * result + (if (hasDraft) 1 else 0)
    result = 31 * result + (selectedPaymentMethod?.hashCode() ?: 0)
    result = 31 * result + (lastUsedCreditCardUUID?.hashCode() ?: 0)
    result = 31 * result + (intercomHash?.hashCode() ?: 0)
    result = 31 * result + (firstOrder?.hashCode() ?: 0)
    result = 31 * result + (referredBy?.hashCode() ?: 0)
    result = 31 * result + (segments?.hashCode() ?: 0)
    return result
  }


  /**
   * Copies name, bio, gender, avatar and the eight social counts from profile.data. Unlike
   * applyProfileData, it keeps birthDate and avatarPhotoUUID.
   */
  fun applyPublicProfile(profile: UserPublicProfile): UserInfo {
    name = profile.data.name
    bio = profile.data.bio
    gender = profile.data.gender
    avatar = profile.data.avatar
    yumCount = profile.data.socialCounts.yumCount
    photoCount = profile.data.socialCounts.photoCount
    reviewCount = profile.data.socialCounts.reviewCount
    pointCount = profile.data.socialCounts.pointCount
    favoriteCount = profile.data.socialCounts.favoriteCount
    likeCount = profile.data.socialCounts.likeCount
    followedCount = profile.data.socialCounts.followedCount
    followerCount = profile.data.socialCounts.followerCount
    return this
  }

  /**
   * Lists every constructor property, but leaves out the relation targets and __boxStore.
   */
  override fun toString(): String {
    return "UserInfo(id=$id, uuid=$uuid, email=$email, name=$name, bio=$bio, gender=$gender, birthDate=$birthDate, avatarPhotoUUID=$avatarPhotoUUID, avatar=$avatar, lastVerifiedPhoneNumber=$lastVerifiedPhoneNumber, yumCount=$yumCount, reviewCount=$reviewCount, followedCount=$followedCount, likeCount=$likeCount, followerCount=$followerCount, favoriteCount=$favoriteCount, photoCount=$photoCount, pointCount=$pointCount, totalOrderCount=$totalOrderCount, canceledOrderCount=$canceledOrderCount, rejectedOrderCount=$rejectedOrderCount, isGuest=$isGuest, hasDraft=$hasDraft, selectedPaymentMethod=$selectedPaymentMethod, lastUsedCreditCardUUID=$lastUsedCreditCardUUID, intercomHash=$intercomHash, firstOrder=$firstOrder, referredBy=$referredBy, segments=$segments)"
  }
}
