/*
 * Renders the row shown when a search returns nothing. The searched query fills the main message
 * and the result type fills the sub-text, each through a format string.
 */
package app.search.model

import app.holder.ViewBindingEpoxyModel
import app.ui.binding.RowEmptySearchResultBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R

@EpoxyModelClass(layout = R.layout.row_empty_search_result)
abstract class EmptySearchModel : ViewBindingEpoxyModel<RowEmptySearchResultBinding>() {

    @EpoxyAttribute
    lateinit var query: String

    @EpoxyAttribute
    lateinit var resultType: String

    /**
     * Both strings are format resources whose placeholder String.format fills, so query and
     * resultType must be set before binding or the lateinit read throws.
     */
    override fun RowEmptySearchResultBinding.onBindBinding() {
        val context = binding.tvEmptyResult.context
        // bind empty result text
        binding.tvEmptyResult.text =
                String.format(context.getString(R.string.empty_search_result), query)

        // bind sub-text
        binding.tvEmptyResultSubText.text =
                String.format(context.getString(R.string.empty_search_result_subText), resultType)
    }
}
