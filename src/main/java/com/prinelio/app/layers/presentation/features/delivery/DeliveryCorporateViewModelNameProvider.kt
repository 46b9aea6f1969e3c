/*
 * Returns the fully qualified Java name of the given class, used as a view model key.
 */
package com.prinelio.app.layers.presentation.features.delivery

import kotlin.reflect.KClass

class DeliveryCorporateViewModelNameProvider(private val viewModelClass: KClass<*>) : Function0<String> {
    override fun invoke(): String {
        return viewModelClass.java.name
    }
}
