/*
 * Feeds place predictions into an autocomplete dropdown. The Filter asks PlacesHelper for
 * predictions for the typed text, publishResults copies them into this adapter's own list, and
 * getCount, getItem and getView read that list instead of ArrayAdapter's storage.
 * convertResultToString makes a picked row fill the field with the prediction's full text.
 */
package com.prinelio.app.layers.presentation.features.companyregistration

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.prinelio.app.R
import com.google.android.libraries.places.api.model.AutocompletePrediction
import app.di2.PlacesHelper

class PlacesAutocompleteAdapter(
    context: Context,
    private val myPlacesManager: PlacesHelper
) : ArrayAdapter<AutocompletePrediction>(context, R.layout.autocomplete_place_item),
    Filterable {

    /**
     * Only publishResults writes this list, and it replaces the whole contents on each filter
     * pass.
     */
    private val predictions: ArrayList<AutocompletePrediction> = arrayListOf()

    override fun getItem(index: Int) = predictions[index]

    override fun getCount() = predictions.size

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun convertResultToString(resultValue: Any): CharSequence {
                return (resultValue as? AutocompletePrediction)?.getFullText(null) ?: super.convertResultToString(resultValue)
            }

            /**
             * Filter runs this on a worker thread; null text gives an empty result with count 0
             * and makes no lookup.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {

                return FilterResults().apply {
                    val autocompletePredictions = if (charSequence != null)
                        myPlacesManager.findPredictions(charSequence)
                    else ArrayList<AutocompletePrediction>(5)

                    values = autocompletePredictions
                    count = if (autocompletePredictions.isNotEmpty())
                        autocompletePredictions.size
                    else 0
                }
            }

            /**
             * Runs on the UI thread. The list is cleared first, so an empty result leaves no stale
             * rows and invalidates the view, while 3 predictions, for example, set the count to 3
             * and refresh the rows.
             */
            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                predictions.clear()
                if (filterResults != null && filterResults.count > 0) {
                    predictions.addAll(filterResults.values as ArrayList<AutocompletePrediction>)
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.autocomplete_place_item, parent, false)
        val autocompletePrediction = getItem(position)

        val addressInfo = view.requireViewById<TextView>(R.id.addressInfo)
        val addressInfoDivider = view.requireViewById<View>(R.id.addressInfoDivider)
        // Hides the divider on the last row only: with 4 predictions, position 3 gives 3 + 1 == 4.
        addressInfoDivider.visibility = if (position + 1 == predictions.size) View.GONE else View.VISIBLE

        val primaryText = autocompletePrediction.getPrimaryText(null)
        val secondaryText = autocompletePrediction.getSecondaryText(null)

        // Primary and secondary text are joined directly with no separator; a null or blank part
        // is skipped, so two blank parts give an empty row.
        val addressInfoStr = StringBuilder()
        if (primaryText != null && !primaryText.isBlank()) {
            addressInfoStr.append(primaryText)
        }
        if (secondaryText != null && !secondaryText.isBlank()) {
            addressInfoStr.append(secondaryText)
        }

        addressInfo.text = addressInfoStr.toString()

        return view
    }
}
