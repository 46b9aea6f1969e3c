/*
 * A Moshi adapter that converts the shared LookupsItem shape into six local lookup models (City,
 * Zone, Cuisine, Tag, Feature and Area) and back again. Each FromJson method reads uuid, the name
 * and any type-specific fields from data, takes parent UUIDs from the optional ref, and sets id to
 * 0. Each ToJson method rebuilds a LookupsItem and fills in null for the fields that model does
 * not have. All FromJson methods take the same LookupsItem input, so Moshi picks one by the model
 * type that is requested.
 */
package com.prinelio.app.models.moshi_adapters

import com.prinelio.app.models.LookupsItem
import com.prinelio.app.models.LookupsItemData
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.Cuisine
import com.prinelio.datasource.local.model.Feature
import com.prinelio.datasource.local.model.Tag
import com.prinelio.datasource.local.model.Zone
import com.prinelio.datasource.remote.model.others.Location
import com.prinelio.datasource.remote.model.others.Ref
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class LookupsMoshiAdapter {
    @FromJson
    internal fun cityFromJson(cityJson: LookupsItem): City {
        // A missing ref gives a City whose countryUUID is null.
        return City(
            id = 0,
            uuid = cityJson.uuid,
            name = cityJson.data.name,
            countryUUID = cityJson.ref?.countryUUID
        )
    }

    @ToJson
    internal fun cityToJson(city: City): LookupsItem {
        // Only countryUUID is kept in ref, and cityUUID is written as null.
        return LookupsItem(
            uuid = city.uuid,
            ref = Ref(cityUUID = null, countryUUID = city.countryUUID),
            data = LookupsItemData(
                name = city.name,
                description = null,
                photo = null,
                centerLocation = null,
                cities = null
            )
        )
    }

    @FromJson
    internal fun zoneFromJson(zoneJson: LookupsItem): Zone {
        // centerLocation is required. A zone item without it throws a NullPointerException during
        // parsing.
        return Zone(
            id = 0,
            uuid = zoneJson.uuid,
            name = zoneJson.data.name,
            latitude = zoneJson.data.centerLocation!!.lat,
            longitude = zoneJson.data.centerLocation!!.lon,
            areaUUID = zoneJson.ref?.areaUUID
        )
    }

    @ToJson
    internal fun zoneToJson(zone: Zone): LookupsItem {
        // The location is always written from the stored latitude and longitude. cities is not
        // passed, so it takes the LookupsItemData default.
        return LookupsItem(
            uuid = zone.uuid,
            ref = Ref(cityUUID = null, countryUUID = null, areaUUID = zone.areaUUID, zoneUUID = null),
            data = LookupsItemData(
                name = zone.name,
                description = null,
                photo = null,
                centerLocation = Location(lat = zone.latitude, lon = zone.longitude)
            )
        )
    }

    @FromJson
    internal fun cuisineFromJson(cuisineJson: LookupsItem): Cuisine {
        // Cuisine keeps description and photo but ignores ref and cities.
        return Cuisine(
            id = 0,
            uuid = cuisineJson.uuid,
            name = cuisineJson.data.name,
            description = cuisineJson.data.description,
            photo = cuisineJson.data.photo
        )
    }

    @ToJson
    internal fun cuisineToJson(cuisine: Cuisine): LookupsItem {
        return LookupsItem(
            uuid = cuisine.uuid,
            ref = null,
            data = LookupsItemData(
                name = cuisine.name,
                description = cuisine.description,
                photo = cuisine.photo,
                centerLocation = null
            )
        )
    }

    @FromJson
    internal fun tagFromJson(tagJson: LookupsItem): Tag {
        // A null or absent cities list becomes an empty list, so the Tag never receives null.
        return Tag(
            id = 0,
            uuid = tagJson.uuid,
            name = tagJson.data.name,
            description = tagJson.data.description,
            photo = tagJson.data.photo,
            cities = tagJson.data.cities ?: emptyList()
        )
    }

    @ToJson
    internal fun tagToJson(tag: Tag): LookupsItem {
        // name is written from displayName rather than name, and cities is not written back. A Tag
        // that is read and then written therefore drops its cities.
        return LookupsItem(
            uuid = tag.uuid,
            ref = null,
            data = LookupsItemData(
                name = tag.displayName,
                description = tag.description,
                photo = tag.photo,
                centerLocation = null
            )
        )
    }

    @FromJson
    internal fun featureFromJson(featureJson: LookupsItem): Feature {
        // This is the same mapping as tagFromJson, including the empty-list fallback for cities.
        return Feature(
            id = 0,
            uuid = featureJson.uuid,
            name = featureJson.data.name,
            description = featureJson.data.description,
            photo = featureJson.data.photo,
            cities = featureJson.data.cities ?: emptyList()
        )
    }

    @ToJson
    internal fun featureToJson(feature: Feature): LookupsItem {
        // This writes feature.name, and as with tags, cities is not written back.
        return LookupsItem(
            uuid = feature.uuid,
            ref = null,
            data = LookupsItemData(
                name = feature.name,
                description = feature.description,
                photo = feature.photo,
                centerLocation = null
            )
        )
    }

    @FromJson
    internal fun areaFromJson(areaJson: LookupsItem): Area {
        // centerLocation is required here too, and a missing one throws a NullPointerException.
        // companyOffersEnabled is set after construction through apply instead of being passed to
        // the constructor.
        return Area(
            id = 0,
            uuid = areaJson.uuid,
            name = areaJson.data.name,
            latitude = areaJson.data.centerLocation!!.lat,
            longitude = areaJson.data.centerLocation!!.lon,
            cityUUID = areaJson.ref?.cityUUID,
            orderingEnabled = areaJson.data.orderingEnabled
        ).apply { companyOffersEnabled = areaJson.data.companyOffersEnabled }
    }

    @ToJson
    internal fun areaToJson(area: Area): LookupsItem {
        // orderingEnabled is written back, but companyOffersEnabled is not, so the output takes
        // the LookupsItemData default for it.
        return LookupsItem(
            uuid = area.uuid,
            ref = Ref(cityUUID = area.cityUUID, countryUUID = null),
            data = LookupsItemData(
                name = area.name,
                description = null,
                photo = null,
                centerLocation = Location(lat = area.latitude, lon = area.longitude),
                cities = null,
                orderingEnabled = area.orderingEnabled
            )
        )
    }
}
