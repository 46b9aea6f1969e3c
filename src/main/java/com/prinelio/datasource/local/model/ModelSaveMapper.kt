package com.prinelio.datasource.local.model

import io.reactivex.Completable
import io.reactivex.functions.Function

class ModelSaveMapper : Function<Persistable, Completable> {
    /**
     * save() is passed to Completable.fromAction in a lambda, not called here.
     */
    override fun apply(baseDbModel: Persistable): Completable = Completable.fromAction { baseDbModel.save() }
}
