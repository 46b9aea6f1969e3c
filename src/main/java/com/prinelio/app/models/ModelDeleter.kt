/*
 * Maps a database model to a Completable that deletes the model once it is subscribed.
 */
package com.prinelio.app.models

import io.reactivex.Completable

import io.reactivex.functions.Function

class ModelDeleter : Function<BaseDbModel, Completable> {
  override fun apply(baseDbModel: BaseDbModel): Completable = Completable.fromAction { baseDbModel.delete() }
}
