/*
 * Static facade the app uses for cities, areas, zones, tags and features, forwarding each call to
 * LocalDataStore. The tag methods add a numeric kind: saves stamp 0, 1 or 2 onto every tag and
 * lookups filter by the same value, so a tag saved through saveTagsKindOne comes back only from
 * findTagsKindOne. Several lookups match on uuids or parent uuids rather than on display names.
 */
package app.model;

import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.Feature;
import com.prinelio.datasource.local.model.Tag;
import com.prinelio.datasource.local.model.Zone;

import java.util.List;

public class DataStoreHelper {
    public static void saveCities(final List<City> cities) {
        LocalDataStore.saveCities(cities);
    }

    /**
     * Same lookup as findCityByName: a case-insensitive match on the city uuid.
     */
    public static City findCity(final String uuid) {
        return LocalDataStore.findCityByName(uuid);
    }

    public static void saveAreas(final List<Area> areas) {
        LocalDataStore.saveAreas(areas);
    }

    public static Area findArea(final String uuid) {
        return LocalDataStore.findAreaByName(uuid);
    }

    public static void saveZones(final List<Zone> zones) {
        LocalDataStore.saveZones(zones);
    }

    public static Zone findZone(final String uuid) {
        return LocalDataStore.findZoneByName(uuid);
    }

    /**
     * Overwrites the type of each tag in the caller's list before saving; the list must be
     * non-null, since the loop reads it before LocalDataStore's null check.
     */
    public static void saveTagsKindZero(final List<Tag> tags) {
        for (Tag tag : tags) {
            tag.setType(0);
        }
        LocalDataStore.saveTags(tags);
    }

    public static void saveTagsKindOne(final List<Tag> tags) {
        for (Tag tag : tags) {
            tag.setType(1);
        }
        LocalDataStore.saveTags(tags);
    }

    public static void saveTagsKindTwo(final List<Tag> tags) {
        for (Tag tag : tags) {
            tag.setType(2);
        }
        LocalDataStore.saveTags(tags);
    }

    public static void saveFeatures(final List<Feature> features) {
        LocalDataStore.saveFeatures(features);
    }

    /**
     * Returns type-0 tags whose cities property contains cityName ignoring case, sorted by name.
     */
    public static List<Tag> findTagsKindZero(final String cityName) {
        return LocalDataStore.findTagsByType(0, cityName);
    }

    public static List<Tag> findTagsKindOne(final String cityName) {
        return LocalDataStore.findTagsByType(1, cityName);
    }

    public static List<Tag> findTagsKindTwo(final String cityName) {
        return LocalDataStore.findTagsByType(2, cityName);
    }

    /**
     * Matches zones whose areaUUID equals name ignoring case.
     */
    public static List<Zone> findZones(String name) {
        return LocalDataStore.findZonesLike(name);
    }

    public static List<Feature> findFeatures(String city) {
        return LocalDataStore.findFeaturesByName(city);
    }

    public static Tag findTagByName(String uuid) {
        return LocalDataStore.findTagByName(uuid);
    }

    /**
     * Returns areas whose city uuid equals the argument, ignoring case.
     */
    public static List<Area> findAreas(final String uuid) {
        return LocalDataStore.findAreasByName(uuid);
    }

    /**
     * Merges zones matched on zone, area or city name; see LocalDataStore.findZonesMatching for
     * the trim and merge rules.
     */
    public static List<Zone> getZonesMatching(final String name) {
        return LocalDataStore.findZonesMatching(name);
    }

    public static List<City> getCities() {
        return LocalDataStore.getCities();
    }

    /**
     * Clears six boxes one after another with no shared transaction, so a failure partway leaves
     * earlier boxes already empty; addresses, recent locations, credit cards and user info stay.
     */
    public static void removeAllData() {
        LocalDataStore.removeAllCuisines();
        LocalDataStore.removeAllTags();
        LocalDataStore.removeAllFeatures();
        LocalDataStore.removeAllCities();
        LocalDataStore.removeAllAreas();
        LocalDataStore.removeAllZones();
    }

    public static City findCityByName(final String uuid) {
        return LocalDataStore.findCityByName(uuid);
    }

    public static Area findAreaByName(final String uuid) {
        return LocalDataStore.findAreaByName(uuid);
    }

    public static Zone findZoneByName(final String uuid) {
        return LocalDataStore.findZoneByName(uuid);
    }
}
