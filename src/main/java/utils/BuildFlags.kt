package utils

import app.util2.isHuaweiProd

/**
 * Build-variant switches read at run time.
 */
object BuildFlags {

    /**
     * The Huawei build looks places up with its own key.
     */
    fun useAlternativePlacesKey() = isHuaweiProd
}
