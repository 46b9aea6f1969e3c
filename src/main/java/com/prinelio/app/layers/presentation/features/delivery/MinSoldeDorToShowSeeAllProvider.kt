/*
 * Reads the minimum soldeDor count for showing the see-all button from remote config, as a string.
 */
package com.prinelio.app.layers.presentation.features.delivery

import app.config.RemoteConfig

class MinSoldeDorToShowSeeAllProvider {
    fun invoke(): String {
        return RemoteConfig.getString("min_dish_tags_to_show_see_all_button")
    }
}
