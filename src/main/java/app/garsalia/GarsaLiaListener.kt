/*
 * Receives like and dislike taps for one dish, named by its uuid.
 */
package app.garsalia

interface GarsaLiaListener {
    fun onLikeDish(dishUuid: String)
    fun onDislikeDish(dishUuid: String)
}
