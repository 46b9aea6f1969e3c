package com.prinelio.datasource.local.model

import io.reactivex.Completable as b_2
import io.reactivex.functions.Function as g_2

class ModelSaveMapper : g_2<Persistable, b_2> {
    /**
     * save() is passed to b_2.s in a lambda, not called here.
     */
    override fun apply(baseDbModel: Persistable): b_2 = b_2.fromAction { baseDbModel.save() }
}
