/*
 * Three display modes of a row's reorder button, mapped to view visibility in
 * PreviousOrderHolder.bind.
 */
package app.previousorder

enum class ReorderButtonState {
   HIDDEN, NORMAL, LOADING
}
