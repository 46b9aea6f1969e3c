/*
 * Lists the zones that match the host activity's search text and hands a picked zone back to that
 * activity. The host must implement LocationView, which onAttach casts it to. onViewCreated builds
 * the adapter, wires up the recycler, registers this fragment for query changes and runs the
 * current query once. Each submitted query is matched through DataStoreHelper and sent to the
 * adapter as either result rows or one no-results row. Row clicks come back through
 * ZoneSearchListener.
 */
package locationsearch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.prinelio.app.changeLocation.ChangeLocationActivity
import app.location.ui.LocationView
import app.model.DataStoreHelper
import app.fragments.BaseFragmentWithViewBinding
import app.ui.binding.RecyclerViewLayoutBinding
import androidx.core.view.isVisible
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.Zone

class SearchLocationFragment : BaseFragmentWithViewBinding<RecyclerViewLayoutBinding>(), ChangeLocationActivity.SearchQueryListener, ZoneSearchAdapter.ZoneSearchListener {

    /**
     * Set in onAttach; the cast there throws ClassCastException if the host is not a LocationView.
     */
    lateinit var listener: LocationView
    /**
     * Created in onViewCreated, so calling onQuerySubmit or onDetectLocationVisibilityChanged
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ZoneSearchAdapter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RecyclerViewLayoutBinding =
        RecyclerViewLayoutBinding::inflate

    fun setLoading(isLoading: Boolean) {
        binding.progressBar.isVisible = isLoading
    }

    private fun setupRecycler() {
        binding.recyclerView.apply {
            adapter = this@SearchLocationFragment.adapter
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        }
    }

    override fun onQuerySubmit(text: String): Boolean {
        // Blank or whitespace-only text, such as "  ", does not touch the adapter, so the previous
        // rows stay; it only asks the host to show loading.
        if (text.trim().isEmpty()) {
            listener.showLoading()
        } else {
            val zones = DataStoreHelper.getZonesMatching(text)
            if (zones.isNotEmpty()) {
                adapter.showZones(zones, text)
            } else {
                adapter.showNoResults(text)
            }
        }
        return true
    }

    override fun onDetectLocation() {
        listener.hideLoading()
    }

    fun onDetectLocationVisibilityChanged(visible: Boolean) {
        adapter.showDetectLocation = visible
    }

    override fun onZoneSelected(city: City, area: Area, zone: Zone) {
        listener.saveLocation(city, area, zone, null, null, "Search")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as LocationView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ZoneSearchAdapter(this)
        setupRecycler()
        listener.setLocationChangedListener(this)
        onQuerySubmit(listener.requestSearchQuery())
    }


    companion object {
        const val SPACING = 8
    }
}
