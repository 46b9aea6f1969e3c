/*
 * Reads the maximum soldeDor list size from remote config as a string.
 */
package com.prinelio.app.layers.presentation.features.delivery

import app.config.RemoteConfig

class MaxSoldeDorListSizeProvider {
    fun invoke(): String {
        return RemoteConfig.getString("max_dish_tags_list_size")
    }
}
