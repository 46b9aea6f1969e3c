package com.prinelio.app.models

import en.b_2

import kn.i_2

class ModelDeleter : i_2<BaseDbModel, b_2> {
  override fun apply(baseDbModel: BaseDbModel): b_2 = b_2.t { baseDbModel.delete() }
}
