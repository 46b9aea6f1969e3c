/*
 * Holds the country and place-type restrictions shared by autocomplete requests and fragments.
 */
package app.di2

import com.google.android.libraries.places.api.model.TypeFilter

object PlacesConfig {
    val countries: List<String> = listOf("eg")
    val typeFilter: TypeFilter = TypeFilter.ESTABLISHMENT
}
