/*
 * Recycler adapter that shows either zone search results or a single "no results" placeholder.
 * Both kinds are kept in the one zones list: showNoResults stores a default Zone(), and a zone
 * with an empty name maps to view type 0, while named zones map to type 1. onCreateViewHolder and
 * onBindViewHolder both branch on that type. Clicks are forwarded to the ZoneSearchListener passed
 * in. Every change, including a change to the showDetectLocation flag, triggers a full
 * notifyDataSetChanged.
 */
package locationsearch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RowLocationSearchBinding
import app.ui.binding.RowLocationSearchNoResultBinding
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.Zone

class ZoneSearchAdapter(val listener: ZoneSearchListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ZoneSearchListener {
        fun onZoneSelected(city: City, area: Area, zone: Zone)
        fun onDetectLocation()
    }

    /**
     * Rebinds every row when changed, so the placeholder row picks up the new value.
     */
    var showDetectLocation = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val zones = ArrayList<Zone>()
    /**
     * Every row is bound with the query from the most recent showZones or showNoResults call.
     */
    private var searchQuery = ""

    override fun getItemCount(): Int {
        return zones.size
    }

    // an empty zone name marks the "no results" row
    override fun getItemViewType(position: Int): Int {
        return if (zones[position].name.isEmpty()) 0 else 1
    }

    fun showNoResults(searchQuery: String) {
        zones.clear()
        zones.add(Zone())
        this.searchQuery = searchQuery
        notifyDataSetChanged()
    }

    fun showZones(zones: List<Zone>, searchQuery: String) {
        this.zones.clear()
        this.zones.addAll(zones)
        this.searchQuery = searchQuery
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when(getItemViewType(position)) {
            0 -> {
                (holder as NoResultsViewHolder).bindNoResults(searchQuery, showDetectLocation) {
                    listener.onDetectLocation()
                }
            }

            1 -> {
                val zone = zones[position]
                // These casts throw if the zone's area target or the area's city target is null or
                // of another type, so every listed zone needs both links set.
                val area = zone.area.target as Area
                val city = area.city.target as City
                (holder as SearchResultViewHolder).bind(searchQuery, zone.name, area.name, city.name)
                holder.itemView.setOnClickListener {
                    listener.onZoneSelected(city, area, zone)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            0 -> {
                val binding = RowLocationSearchNoResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return NoResultsViewHolder(binding)
            }
            1 -> {
                val binding = RowLocationSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SearchResultViewHolder(binding)
            }
            else -> {
                // Only types 0 and 1 exist, matching what getItemViewType returns.
                throw Throwable("invalid Type Exception")
            }
        }

    }

    companion object {
        const val SPACING = 8
    }
}
