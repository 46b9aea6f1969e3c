/*
 * Provides DeepLinksActivity's bindingInflater as a function object that inflates DeepLinksBinding
 * from a LayoutInflater.
 */
package com.prinelio.app.layers.presentation.features.deeplinking

import android.view.LayoutInflater
import app.ui.binding.DeepLinksBinding

internal object DeepLinksInflater : (LayoutInflater) -> DeepLinksBinding {
    override fun invoke(p1: LayoutInflater) = DeepLinksBinding.inflate(p1)
}
