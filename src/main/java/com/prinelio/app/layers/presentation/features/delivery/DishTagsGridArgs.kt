package com.prinelio.app.layers.presentation.features.delivery

import app.config.RemoteConfig

/** Rows of the old dish-tags grid shown before its "see all", as remote config gives them. */
object RowsArgProvider {
    fun getArg(): String = RemoteConfig.getString("Dish_Tags_Rows")
}

/** Dish tags per page of the old grid, as remote config gives them; none set means no cap. */
object ColumnsArgProvider {
    fun getArg(): String = RemoteConfig.getString("Dish_Tags_Columns")
}
