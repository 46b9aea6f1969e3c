/*
 * Maps a database model to a Completable that saves the model once it is subscribed.
 */
package com.prinelio.app.models

import io.reactivex.Completable

import io.reactivex.functions.Function

class ModelSaver : Function<BaseDbModel, Completable> {
  override fun apply(baseDbModel: BaseDbModel): Completable = Completable.fromAction { baseDbModel.save() }
}
