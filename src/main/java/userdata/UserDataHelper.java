/*
 * Static helpers that read and update the single UserInfo record kept in LocalDataStore. Each
 * mutator fetches the current record, changes fields and calls save. Address and card lists are
 * replaced wholesale. observeProfileComplete maps the store's UserInfo stream to a completeness
 * flag.
 */
package userdata;

import com.prinelio.datasource.local.model.CreditCard;
import com.prinelio.datasource.local.model.UserAddress;
import com.prinelio.datasource.local.model.UserInfo;
import com.prinelio.datasource.remote.model.user.UserData;
import com.prinelio.datasource.remote.model.user.UserProfileData;
import com.prinelio.datasource.remote.model.user.UserPublicProfile;

import io.reactivex.Observable;

import app.model.LocalDataStore;

import app.domain2.UserDomain;

import mapper.UserInfoMapper;

import java.util.List;

@Deprecated
public class UserDataHelper {

    public static void decrementQuantity() {
        UserInfo info = currentUserInfo();
        // Clamped at zero: a count of 0 stays 0 instead of going to -1.
        info.setFollowedCount(Math.max(info.getFollowedCount() - 1, 0));
        info.save();
    }

    public static UserInfo currentUserInfo() {
        return LocalDataStore.getUserInfo();
    }

    /**
     * Builds a domain model from the stored record once; despite the name, it returns no stream.
     */
    public static UserDomain observeUserInfo() {
        UserInfo UserInfo = LocalDataStore.getUserInfo();
        UserDomain model = UserInfoMapper.toUserInfoModel(UserInfo);
        return model;
    }

    public static void incrementQuantity() {
        UserInfo info = currentUserInfo();
        info.setFollowedCount(info.getFollowedCount() + 1);
        info.save();
    }

    public static boolean isGuestUser() {
        final UserInfo info = currentUserInfo();
        return info.isGuest();
    }

    public static boolean isCurrentUser(String user){
        // currentUserInfo is fetched twice, once for the null check and once for the uuid
        // comparison.
        return currentUserInfo() != null
                && currentUserInfo().getUuid().equals(user);
    }

    public static Observable<Boolean> observeProfileComplete() {
        return LocalDataStore.observeUserInfo()
                .map(UserDataHelper::isProfileComplete);
    }

    /**
     * True for guests, or when total orders minus cancelled and rejected orders equals 0; for
     * example, 5 total with 3 cancelled and 2 rejected gives 0 and returns true.
     */
    private static Boolean isProfileComplete(final UserInfo info) throws Exception {
        return info.isGuest() ||
                info.getTotalOrderCount() -
                        (info.getCanceledOrderCount() + info.getRejectedOrderCount()) == 0;
    }

    public static void signIn(String uuid) {
        UserInfo info = currentUserInfo();
        info.setUuid(uuid);
        // Stores the given uuid and marks the user as a guest.
        info.setGuest(true);
        info.save();
    }

    public static void saveAddresses(final List<UserAddress> addresses) {
        // Removing first means the store ends with exactly the given list, with no entries kept
        // from earlier saves.
        LocalDataStore.removeAllAddresses();
        LocalDataStore.saveAddresses(addresses);
    }

    public static void saveCreditCards(final List<CreditCard> creditCards) {
        LocalDataStore.removeAllCreditCards();
        LocalDataStore.saveCreditCards(creditCards);
    }

    public static void saveUserData(final UserData response) {

        // Replaces the addresses, then copies each profile field from the response onto the stored
        // record, marks it as not a guest, and saves once at the end.
        saveAddresses(response.getAddresses());
        UserInfo info = currentUserInfo();
        info.setUuid(response.getUserInfo().getUuid());
        info.setGender(response.getUserInfo().getGender());
        info.setName(response.getUserInfo().getName());
        info.setBio(response.getUserInfo().getBio());
        info.setAvatar(response.getUserInfo().getAvatar());
        info.setEmail(response.getUserInfo().getEmail());
        info.setAvatarPhotoUUID(response.getUserInfo().getAvatarPhotoUUID());
        info.setBirthDate(response.getUserInfo().getBirthDate());
        info.setTotalOrderCount(response.getUserInfo().getTotalOrderCount());
        info.setCanceledOrderCount(response.getUserInfo().getCanceledOrderCount());
        info.setRejectedOrderCount(response.getUserInfo().getRejectedOrderCount());
        info.setHasDraft(response.getUserInfo().getHasDraft());
        info.setReferredBy(response.getUserInfo().getReferredBy());
        info.setGuest(false);
        info.setFirstOrder(response.getUserInfo().getFirstOrder());
        // The wallet is set and then its target is also passed to withWallet.
        info.setWallet(response.getUserInfo().wallet);
        info.withWallet(response.getUserInfo().wallet.getTarget());
        info.setSegments(response.getUserInfo().getSegments());
        info.save();
    }

    public static void setDeviceToken(String deviceToken) {
        UserInfo info = currentUserInfo();
        // The device token is stored in the field set by setIntercomHash.
        info.setIntercomHash(deviceToken);
        info.save();
    }

    public static void setSessionToken(String sessionToken){
        UserInfo info = LocalDataStore.getUserInfo();
        // The session token is stored through setLastVerifiedPhoneNumber.
        info.setLastVerifiedPhoneNumber(sessionToken);
        info.save();
    }

    public static void saveProfileData(final UserProfileData response) {
        UserInfo info = currentUserInfo();
        // applyProfileData returns the object that is saved, so the save covers the applied
        // changes.
        info.applyProfileData(response).save();
    }

    public static void savePublicProfile(final UserPublicProfile response) {
        UserInfo info = currentUserInfo();
        info.applyPublicProfile(response).save();
    }

    public static void saveProfileSummary(String email) {
        UserInfo info = currentUserInfo();
        // Only the email is changed before saving.
        info.withEmail(email).save();
    }

}
