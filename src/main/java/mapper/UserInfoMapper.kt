/*
 * Converts locally stored user, city, area and zone records into their domain counterparts.
 * toUserInfoModel copies the user's fields one to one and builds the nested city, area and zone by
 * following each relation's target through the matching mapper below. The JvmName annotation gives
 * Java callers a UserInfoMapper class that holds these functions.
 */
@file:JvmName("UserInfoMapper")

package mapper

import app.domain2.AreaDomain
import app.domain2.CityDomain
import app.domain2.UserDomain
import app.domain2.Zone2
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.UserInfo
import com.prinelio.datasource.local.model.Zone

fun UserInfo.toUserInfoModel(): UserDomain {
    // Each nested model comes from its relation's target, which is passed directly to a mapper
    // whose receiver is non-null, with no fallback.
    return UserDomain(
        id = id,
        uuid = uuid,
        email = email,
        name = name,
        bio = bio,
        gender = gender,
        birthDate = birthDate,
        avatarPhotoUUID = avatarPhotoUUID,
        avatar = avatar,
        lastVerifiedPhoneNumber = lastVerifiedPhoneNumber,
        yumCount = yumCount,
        reviewCount = reviewCount,
        followedCount = followedCount,
        likeCount = likeCount,
        followerCount = followerCount,
        favoriteCount = favoriteCount,
        photoCount = photoCount,
        pointCount = pointCount,
        totalOrderCount = totalOrderCount,
        canceledOrderCount = canceledOrderCount,
        rejectedOrderCount = rejectedOrderCount,
        isGuest = isGuest,
        hasDraft = hasDraft,
        selectedPaymentMethod = selectedPaymentMethod,
        lastUsedCreditCardUUID = lastUsedCreditCardUUID,
        intercomHash = intercomHash,
        firstOrder = firstOrder,
        referredBy = referredBy,
        segments = segments,
        city = city.target.toCityModel(),
        area = area.target.toAreaModel(),
        zone = zone.target.toZoneModel(),
    )
}

fun City.toCityModel(): CityDomain {
    // The arguments are passed by position, so their order must match the parameter order of
    // CityDomain's constructor.
    return CityDomain(
        id, uuid, name, countryUUID
    )
}

fun Area.toAreaModel(): AreaDomain {
    // The first six arguments are passed by position and the last two by name, so the leading
    // order must match AreaDomain's parameters.
    return AreaDomain(
        id,
        uuid,
        name,
        latitude,
        longitude,
        cityUUID,
        orderingEnabled = orderingEnabled,
        isAllOfCity = isAllOfCity
    )
}

fun Zone.toZoneModel(): Zone2 {
    // As with areas, the leading fields are passed by position and only areaUUID is passed by
    // name.
    return Zone2(
        id,
        uuid,
        name,
        latitude,
        longitude,
        areaUUID = areaUUID
    )
}
