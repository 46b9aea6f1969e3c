package app.holder

import android.view.View
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap

/**
 * Cache of ViewBindingModels -> bind Method pairs, so we don't have to use reflect each time a
 * view is bound.
 */
private val bindMethodByClass = ConcurrentHashMap<Class<*>, Method>()

/**
 * Returns the `bind(View)` method of the view binding type used by the passed in model.
 */
fun bindMethodFor(viewBindingModelClass: Class<*>): Method {
    return findBindMethod(viewBindingModelClass)
}

/**
 * Lookups are serialized on the file class's lock, so each model class is resolved once. If
 * another writer got there first, putIfAbsent returns that stored method.
 */
@Synchronized
private fun findBindMethod(viewBindingModelClass: Class<*>): Method {
    return bindMethodByClass[viewBindingModelClass]
        ?: run {
            val viewBindingType = resolveBindingType(viewBindingModelClass)
            // Only the first type argument is used. It must be a concrete class, not a type
            // variable, or this cast fails.
            val bindingType = viewBindingType.actualTypeArguments[0] as Class<*>
            val bindMethod = bindingType.getDeclaredMethod("bind", View::class.java)
                ?: error(
                    "The binder class ${viewBindingModelClass.canonicalName} should have a " +
                        "method bind(View)"
                )
            bindMethodByClass.putIfAbsent(viewBindingModelClass, bindMethod)
                ?: bindMethod
        }
}

// Walks up the class hierarchy until a parameterized superclass is found.
private fun resolveBindingType(klass: Class<*>): ParameterizedType {
    // If no parameterized superclass exists before Object, the null superclass fails this cast.
    val genericSuperType = klass.genericSuperclass
    return genericSuperType as? ParameterizedType
        ?: resolveBindingType(genericSuperType as Class<*>)
}
