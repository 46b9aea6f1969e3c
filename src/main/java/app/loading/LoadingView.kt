/*
 * Contract for a view that starts, hides and reports a loading indicator.
 */
package app.loading

interface LoadingView {
    val isLoading: Boolean
    fun startLoading()
    fun hideLoading()
}
