/*
 * Static persistence layer over the ObjectBox store held by AppConfig, grouped by entity type. Box
 * accessors fetch the store from AppConfig on every call instead of caching it, so calls after
 * resetDatabase reach the reopened store. Batch saves run each entity's save inside one runInTx
 * call and skip a null list. Area and zone saves link each item to a parent looked up by uuid, so
 * cities must be saved before areas and areas before zones. Address reads fill any empty area,
 * city or zone link from the stored uuids and write the address back.
 */
package app.model;

import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.BasketItem;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.CreditCard;
import com.prinelio.datasource.local.model.Cuisine;
import com.prinelio.datasource.local.model.Feature;
import com.prinelio.datasource.local.model.RecentLocation;
import com.prinelio.datasource.local.model.Tag;
import com.prinelio.datasource.local.model.UserAddress;
import com.prinelio.datasource.local.model.UserInfo;
import com.prinelio.datasource.local.model.WalletBean;
import com.prinelio.datasource.local.model.Zone;
import com.prinelio.datasource.local.model.AreaEntityInfo;
import com.prinelio.datasource.local.model.BasketItemEntityInfo;
import com.prinelio.datasource.local.model.City2;
import com.prinelio.datasource.local.model.CreditCard2;
import com.prinelio.datasource.local.model.Feature2;
import com.prinelio.datasource.local.model.RecentLocationEntityInfo;
import com.prinelio.datasource.local.model.TagEntityInfo;
import com.prinelio.datasource.local.model.UserAddressEntityInfo;
import com.prinelio.datasource.local.model.UserInfoEntityInfo;
import com.prinelio.datasource.local.model.ZoneEntityInfo;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import app.base.AppConfig;

import io.objectbox.rx.RxQuery;

/**
 * Implements CountHolder; getCount and clearBasketItems are its only instance methods, so those
 * two need an instance while every other member is called statically.
 */
public class LocalDataStore implements CountHolder {

    // ===================================== //
    //               BASKET ITEM             //
    // ===================================== //
    private static Box<BasketItem> basketItemBox() {
        return AppConfig.getInstance().getBoxStore().boxFor(BasketItem.class);
    }

    public static BasketItem findBasketItemByName(String name) {
        // Returns the first basket item whose uuid equals name ignoring case, or null when none
        // matches.
        return basketItemBox().query().equal(BasketItemEntityInfo.uuid, name, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
    }

    public void clearBasketItems() {
        basketItemBox().removeAll();
    }

    // ===================================== //
    //               RECENT LOCATION         //
    // ===================================== //
    private static Box<RecentLocation> recentLocationBox() {
        return AppConfig.getInstance().getBoxStore().boxFor(RecentLocation.class);
    }

    public static List<RecentLocation> getRecentLocations() {
        QueryBuilder<RecentLocation> qb = recentLocationBox().query();
        // Newest first: sorting by insertionDate descending puts the latest entry at index 0.
        qb.orderDesc(RecentLocationEntityInfo.insertionDate);
        return qb.build().find();
    }

    public static List<RecentLocation> getValidRecentLocations() {
        // Keeps the newest-first order and drops entries lacking latitude or longitude; the filter
        // returns a new list rather than changing the stored records.
        return CollectionsKt.filter(getRecentLocations(), LocalDataStore::isValidLocation);
    }

    private static Boolean isValidLocation(RecentLocation rl) {
        // Both coordinates must be non-null; a value of 0.0 still counts as valid.
        return rl.getLatitude() != null && rl.getLongitude() != null;
    }

    public static void deleteRecentLocation(String zoneUuid) {
        QueryBuilder<RecentLocation> qb = recentLocationBox().query();
        // Removes every recent location whose zoneId equals zoneUuid ignoring case; with no match
        // nothing is removed.
        qb.equal(RecentLocationEntityInfo.zoneId, zoneUuid, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        qb.build().remove();
    }

    public static void removeAllRecentLocations() {
        recentLocationBox().removeAll();
    }

    // ===================================== //
    //               FEATURES                //
    // ===================================== //
    private static Box<Feature> featureBox() {
        return AppConfig.getInstance().getBoxStore().boxFor(Feature.class);
    }

    static void saveFeatures(final List<Feature> features) {
        // A null list is skipped before any transaction opens.
        if (features == null) {
            return;
        }
        // Every feature's save runs inside one runInTx call on the store.
        featureBox().getStore().runInTx(() -> putFeatures(features));
    }

    private static void putFeatures(List<Feature> features) {
        for (Feature feature : features) {
            feature.save();
        }
    }

    static void removeAllFeatures() {
        featureBox().removeAll();
    }

    static List<Feature> findFeaturesByName(String city) {
        QueryBuilder<Feature> qb = featureBox().query();
        // Case-insensitive contains match of city against each feature's cities property.
        qb.contains(Feature2.cities, city, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        return qb.build().find();
    }

    // ===================================== //
    //               USER INFO               //
    // ===================================== //
    public static Box<UserInfo> userInfoBox() {
        return AppConfig.getInstance().getBoxStore().boxFor(UserInfo.class);
    }

    public static UserInfo getUserInfo() {
        // User info is a single record at id 1; when it is absent a fresh, unsaved UserInfo is
        // returned, so the result is never null.
        UserInfo result = userInfoBox().get(1);
        return result == null ? new UserInfo() : result;
    }

    public static io.reactivex.Observable<UserInfo> observeUserInfo() {
        // RxQuery emits the id-1 query result on subscription and after each change to the
        // UserInfo box; empty results are filtered out and the first row is passed on.
        return RxQuery.observable(userInfoQuery())
                .filter(it -> hasUserInfo(it))
                .map(it -> getFirstUserInfo(it));
    }

    private static Query<UserInfo> userInfoQuery() {
        // Targets the same id-1 record that getUserInfo reads.
        return userInfoBox().query()
                .equal(UserInfoEntityInfo.__ID_PROPERTY, 1)
                .build();
    }

    // ===================================== //
    //                 TAGS                  //
    // ===================================== //
    private static Box<Tag> tagBox() {
        return AppConfig.getInstance().getBoxStore().boxFor(Tag.class);
    }

    static void saveTags(final List<Tag> tags) {
        if (tags == null) {
            return;
        }
        // Runs all tag saves in one store transaction; a null list returns first.
        tagBox().getStore().runInTx(() -> putTags(tags));
    }

    private static void putTags(List<Tag> tags) {
        for (Tag tag : tags) {
            tag.save();
        }
    }

    static Tag findTagByName(String tagName) {
        QueryBuilder<Tag> qb = tagBox().query();
        // tagName is compared with each tag's uuid, ignoring case; the first match or null is
        // returned.
        qb.equal(TagEntityInfo.uuid, tagName, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        return qb.build().findFirst();
    }

    static void removeAllTags() {
        tagBox().removeAll();
    }

    static List<Tag> findTagsByType(final int type, final String cityName) {
        QueryBuilder<Tag> qb = tagBox().query();
        // Exact type match, then a case-insensitive contains match of cityName in cities, sorted
        // ascending by name.
        qb.equal(TagEntityInfo.type, type);
        qb.contains(TagEntityInfo.cities, cityName, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        qb.order(TagEntityInfo.name);
        return qb.build().find();
    }

    // ===================================== //
    //                WALLETS                //
    // ===================================== //
    public static Box<WalletBean> walletBox() {
        return AppConfig.getInstance().getBoxStore().boxFor(WalletBean.class);
    }

    // ===================================== //
    //                ADDRESS                //
    // ===================================== //
    private static Box<UserAddress> addressBox() {
        return AppConfig.getInstance().getBoxStore().boxFor(UserAddress.class);
    }

    public static UserAddress findAddressByName(String uuid) {
        // A null uuid returns null without touching the store.
        if (uuid == null) {
            return null;
        }
        QueryBuilder<UserAddress> query = addressBox().query();
        query.equal(UserAddressEntityInfo.uuid, uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        UserAddress theAddress = query.build().findFirst();
        // Fills each empty area, city or zone link by looking up the stored uuid; a lookup that
        // finds nothing leaves the link null. The address is saved afterward even if no link
        // changed.
        if (theAddress != null) {
            if (theAddress.area.getTarget() == null) {
                theAddress.area.setTarget(DataStoreHelper.findArea(theAddress.getAreaUUID()));
            }
            if (theAddress.city.getTarget() == null) {
                theAddress.city.setTarget(DataStoreHelper.findCity(theAddress.getCityUUID()));
            }
            if (theAddress.zone.getTarget() == null) {
                theAddress.zone.setTarget(DataStoreHelper.findZone(theAddress.getZoneUUID()));
            }
            theAddress.save();
        }
        return theAddress;
    }

    public static UserAddress getDefaultAddress() {
        QueryBuilder<UserAddress> query = addressBox().query();
        // The default is the first address with primary set; the query sets no order, so with
        // several flagged ones the pick is not fixed.
        query.equal(UserAddressEntityInfo.primary, true);
        UserAddress theAddress = query.build().findFirst();
        // Same link repair and write-back as findAddressByName.
        if (theAddress != null) {
            if (theAddress.area.getTarget() == null) {
                theAddress.area.setTarget(DataStoreHelper.findArea(theAddress.getAreaUUID()));
            }
            if (theAddress.city.getTarget() == null) {
                theAddress.city.setTarget(DataStoreHelper.findCity(theAddress.getCityUUID()));
            }
            if (theAddress.zone.getTarget() == null) {
                theAddress.zone.setTarget(DataStoreHelper.findZone(theAddress.getZoneUUID()));
            }
            theAddress.save();
        }
        return theAddress;
    }

    public static void removeAllAddresses() {
        addressBox().removeAll();
    }

    private static void putAddresses(List<UserAddress> addresses) {
        for (UserAddress address : addresses) {
            // Logs each address at debug level through Timber, then saves it.
            timber.log.Timber.d("Saving address: %s", address.toString());
            address.save();
        }
    }

    public static void saveAddresses(final List<UserAddress> addresses) {
        if (addresses == null) {
            return;
        }
        // Saves all addresses in one transaction; a null list is ignored.
        addressBox().getStore().runInTx(() -> putAddresses(addresses));
    }

    public static List<UserAddress> findAddressesByName(String name) {
        QueryBuilder<UserAddress> qb = addressBox().query();
        // Selects addresses by zoneUUID equal to name, ignoring case.
        qb.equal(
                UserAddressEntityInfo.zoneUUID,
                name,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
        );
        List<UserAddress> addresses = qb.build().find();
        for (UserAddress theAddress : addresses) {
            if (theAddress.area.getTarget() == null) {
                theAddress.area.setTarget(DataStoreHelper.findArea(theAddress.getAreaUUID()));
            }
            if (theAddress.city.getTarget() == null) {
                theAddress.city.setTarget(DataStoreHelper.findCity(theAddress.getCityUUID()));
            }
            if (theAddress.zone.getTarget() == null) {
                theAddress.zone.setTarget(DataStoreHelper.findZone(theAddress.getZoneUUID()));
            }
            // Each repaired address is written by its own save, outside a shared transaction.
            theAddress.save();
        }
        return addresses;
    }

    public static List<UserAddress> getAllAddresses() {
        // Loads every address, then repairs and saves each one as findAddressesByName does.
        List<UserAddress> addresses = addressBox().getAll();
        for (UserAddress theAddress : addresses) {
            if (theAddress.area.getTarget() == null) {
                theAddress.area.setTarget(DataStoreHelper.findArea(theAddress.getAreaUUID()));
            }
            if (theAddress.city.getTarget() == null) {
                theAddress.city.setTarget(DataStoreHelper.findCity(theAddress.getCityUUID()));
            }
            if (theAddress.zone.getTarget() == null) {
                theAddress.zone.setTarget(DataStoreHelper.findZone(theAddress.getZoneUUID()));
            }
            theAddress.save();
        }
        return addresses;
    }

    // ===================================== //
    //                  CITY                 //
    // ===================================== //
    private static Box<City> cityBox() {
        return AppConfig.getInstance().getBoxStore().boxFor(City.class);
    }

    private static void putCities(List<City> cities) {
        for (City city : cities) {
            city.save();
        }
    }

    static void saveCities(final List<City> cities) {
        if (cities == null) {
            return;
        }
        // Cities need saving before saveAreas runs, since area links are resolved against stored
        // cities.
        cityBox().getStore().runInTx(() -> putCities(cities));
    }

    static void removeAllCities() {
        cityBox().removeAll();
    }

    static City findCityByName(String uuid) {
        QueryBuilder<City> qb = cityBox().query();
        // Matches on uuid ignoring case; null when absent.
        qb.equal(City2.uuid, uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        return qb.build().findFirst();
    }

    static List<City> getCities() {
        return cityBox().getAll();
    }
    // ===================================== //
    //                  CUISINE              //
    // ===================================== //

    private static Box<Cuisine> cuisineBox() {
        return AppConfig.getInstance().getBoxStore().boxFor(Cuisine.class);
    }

    static void removeAllCuisines() {
        cuisineBox().removeAll();
    }

    // ===================================== //
    //                USER INFO              //
    // ===================================== //
    public static Area getArea() {
        return getCurrentArea(true);
    }

    public static Area getCurrentArea(boolean refresh) {
        // Area linked from the id-1 user info; reads a fresh UserInfo when none is stored.
        return getUserInfo().area.getTarget();
    }

    public static Zone getCurrentZone() {
        // Zone linked from the same user info record.
        return getUserInfo().zone.getTarget();
    }

    static Zone findZoneByName(String uuid) {
        QueryBuilder<Zone> qb = zoneBox().query();
        qb.equal(ZoneEntityInfo.uuid, uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        return qb.build().findFirst();
    }

    private static Box<Zone> zoneBox() {
        return AppConfig.getInstance().getBoxStore().boxFor(Zone.class);
    }

    static void removeAllZones() {
        zoneBox().removeAll();
    }

    private static void attachAreasToZones(List<Zone> zones) {
        for (Zone zone : zones) {
            // A zone whose areaUUID matches no area gets a null area link and is still saved.
            Area area = findAreaByName(zone.getAreaUUID());
            zone.area.setTarget(area);
            zone.save();
        }
    }

    public static Area findAreaByName(String uuid) {
        QueryBuilder<Area> qb = areaBox().query();
        // Looks up by uuid, ignoring case; null when absent.
        qb.equal(AreaEntityInfo.uuid, uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        return qb.build().findFirst();
    }

    private static Box<Area> areaBox() {
        return AppConfig.getInstance().getBoxStore().boxFor(Area.class);
    }

    public static void saveAreas(final List<Area> areas) {
        if (areas == null) {
            return;
        }
        // Resolves each area's city inside the same transaction as the saves.
        areaBox().getStore().runInTx(() -> attachCitiesToAreas(areas));
    }

    private static void attachCitiesToAreas(List<Area> areas) {
        for (Area area : areas) {
            City city = findCityByName(area.getCityUUID());
            // An unmatched city uuid leaves the area's city link null.
            area.city.setTarget(city);
            area.save();
        }
    }

    public static void saveCreditCards(List<CreditCard> creditCards) {
        if (creditCards == null) {
            return;
        }
        // All card saves share one transaction; a null list is skipped.
        creditCardBox().getStore().runInTx(() -> putCreditCards(creditCards));
    }

    private static void putCreditCards(List<CreditCard> creditCards) {
        for (CreditCard creditCard : creditCards) {
            creditCard.save();
        }
    }

    public static List<Area> findAreasByName(String name) {
        QueryBuilder<Area> qb = areaBox().query();
        // Selects areas by their city uuid, not by area name.
        qb.equal(
                AreaEntityInfo.cityUuidProperty,
                name,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
        );
        return qb.build().find();
    }

    static void saveZones(final List<Zone> zones) {
        if (zones == null) {
            return;
        }
        // Areas need to be stored first, because each zone's area is looked up by areaUUID during
        // the save.
        zoneBox().getStore().runInTx(() -> attachAreasToZones(zones));
    }

    public static io.reactivex.Observable<Area> observeCurrentArea() {
        // Emits the area linked to the id-1 user info on subscription and after each UserInfo
        // change, skipping empty results.
        return RxQuery.observable(userInfoQuery())
                .filter(LocalDataStore::hasItems)
                .map(LocalDataStore::getFirstUserInfoArea);

    }

    static List<Zone> findZonesLike(String name) {
        QueryBuilder<Zone> qb = zoneBox().query();
        // Matches zones by areaUUID equality, ignoring case.
        qb.equal(
                ZoneEntityInfo.areaUUID,
                name,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
        );
        return qb.build().find();
    }

    private static boolean hasItems(List<UserInfo> userInfos) throws Exception {
        // Declared to throw Exception to fit RxJava's Predicate, so it can be passed as a method
        // reference.
        return !userInfos.isEmpty();
    }

    private static List<Zone> findZonesMatchingName(final String name) {
        QueryBuilder<Zone> qb = zoneBox().query();
        // Follows the zone's area link and keeps zones whose area name contains the trimmed text.
        qb.link(ZoneEntityInfo.area)
                .contains(AreaEntityInfo.name, name.trim(), QueryBuilder.StringOrder.CASE_INSENSITIVE);
        return qb.build().find();
    }

    private static List<Zone> findZonesByAreaName(final String name) {
        QueryBuilder<Zone> qb = zoneBox().query();
        // Follows zone to area to city and keeps zones whose city name contains the trimmed text.
        qb.link(ZoneEntityInfo.area)
                .link(AreaEntityInfo.city)
                .contains(City2.name, name.trim(), QueryBuilder.StringOrder.CASE_INSENSITIVE);
        return qb.build().find();
    }

    /**
     * For " Park " the trimmed "Park" is matched against zone names, area names and city names.
     * The three lists merge through a HashSet, so duplicates collapse only as far as Zone's equals
     * and hashCode treat them as equal, and the returned order is not defined. name must be
     * non-null, since trim is called on it.
     */
    public static List<Zone> findZonesMatching(final String name) {
        QueryBuilder<Zone> qb = zoneBox().query();
        qb.contains(ZoneEntityInfo.name, name.trim(), QueryBuilder.StringOrder.CASE_INSENSITIVE);
        Set<Zone> unique = new HashSet<>(qb.build().find());
        unique.addAll(findZonesMatchingName(name));
        unique.addAll(findZonesByAreaName(name));
        return new ArrayList<>(unique);
    }

    // ===================================== //
    //             CREDIT CARDS              //
    // ===================================== //
    private static Box<CreditCard> creditCardBox() {
        return AppConfig.getInstance().getBoxStore().boxFor(CreditCard.class);
    }

    public static CreditCard findCreditCardByName(String uuid) {
        QueryBuilder<CreditCard> qb = creditCardBox().query();
        // First card whose uuid equals uuid ignoring case, or null.
        qb.equal(CreditCard2.uuid, uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        return qb.build().findFirst();
    }

    public static CreditCard getDefaultCreditCard() {
        QueryBuilder<CreditCard> qb = creditCardBox().query();
        // First card with primary set, or null when none is.
        qb.equal(CreditCard2.primary, true);
        return qb.build().findFirst();
    }

    public static void removeAllCreditCards() {
        creditCardBox().removeAll();
    }

    public static List<CreditCard> getCreditCards() {
        return creditCardBox().getAll();
    }

    public static void resetDatabase() {
        // The store is cleaned while it is open, then closed, then AppConfig is reset, which opens
        // it again. Box accessors re-fetch the store afterwards.
        AppConfig.getInstance().getBoxStore().removeAllObjects();
        AppConfig.getInstance().getStore().close();
        AppConfig.getInstance().reset();
    }

    private static Area getFirstUserInfoArea(List<UserInfo> userInfos) throws Exception {
        // Only reached through observeCurrentArea after hasItems removed empty lists, so index 0
        // exists.
        return userInfos.get(0).area.getTarget();
    }

    static void removeAllAreas() {
        areaBox().removeAll();
    }

    private static boolean hasUserInfo(List<UserInfo> userInfos) throws Exception {
        // Same non-empty check as hasItems, used by observeUserInfo.
        return !userInfos.isEmpty();
    }

    private static UserInfo getFirstUserInfo(List<UserInfo> userInfos) throws Exception {
        // Runs after hasUserInfo, so the list holds at least one record.
        return userInfos.get(0);
    }

    @Override
    public Integer getCount() {
        // Total order count from getUserInfo, which falls back to a fresh UserInfo when none is
        // stored.
        return getUserInfo().getTotalOrderCount();
    }
}
