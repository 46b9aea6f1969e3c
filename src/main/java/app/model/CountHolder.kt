package app.model

/**
 * Model for objects that hold a number of items.
 */
interface CountHolder {
    /**
     * May return null, so callers must not assume a count.
     */
    fun getCount(): Int?
}
