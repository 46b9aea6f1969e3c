/*
 * Shows the one row the search list uses when no zone matches: a message built from the query,
 * plus a progress bar and a clickable container for location detection.
 */
package locationsearch

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prinelio.app.R
import app.ui.binding.RowLocationSearchNoResultBinding
import app.util2.highlightMatches

class NoResultsViewHolder(private val binding: RowLocationSearchNoResultBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindNoResults(search: String, showDetectLocation: Boolean, onDetectLocationClicked: (() -> Unit)) {
        val searchText = itemView.resources.getString(R.string.message_no_result, search)
        binding.tvSearchText.text = searchText.highlightMatches("\"$search\"")
        // The listener is set again on every bind, so a reused holder drops the callback from its
        // previous bind.
        binding.locationAutoDetect.progressBar.visibility = if (showDetectLocation) View.VISIBLE else View.GONE

        binding.locationAutoDetect.container.setOnClickListener {
            onDetectLocationClicked()
        }
    }
}
