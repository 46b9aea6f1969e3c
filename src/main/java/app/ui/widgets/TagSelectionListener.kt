package app.ui.widgets

/**
 * Receives a tap on an insight tag chip, with the selection it was bound with and its limit.
 */
interface TagSelectionListener {
    fun onTagClicked(tagUUID: String, selectedTags: List<String>, maxSelectionCount: Long?)
}
