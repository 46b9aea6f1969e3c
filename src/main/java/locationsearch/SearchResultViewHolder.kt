/*
 * Fills one result row, highlighting the query in the zone name and in the combined "area, city"
 * line.
 */
package locationsearch

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RowLocationSearchBinding
import app.util2.highlightMatches

class SearchResultViewHolder(private val binding: RowLocationSearchBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Takes plain names; the adapter resolves them from the zone's relations before calling this.
     */
    fun bind(searchQuery: String, zoneName: String, areaName: String, cityName: String) {
        binding.tvZoneName.text =   zoneName.highlightMatches(searchQuery)
        binding.tvCityAreaName.text =  "$areaName, $cityName".highlightMatches(searchQuery)
    }
}
