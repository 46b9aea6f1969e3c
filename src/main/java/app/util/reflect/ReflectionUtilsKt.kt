/*
 * Small KClass checks that use runOrNull so reflection throwing UnsupportedOperationException
 * yields false instead of crashing.
 */
package app.util.reflect

import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf

fun <T> runOrNull(block: () -> T): T? {
    return try {
        block()
    } catch (e: UnsupportedOperationException) {
        null
    }
}

/**
 * Comparing with true turns a null from runOrNull into false.
 */
fun KClass<*>.isEnumClass() = runOrNull { java.isEnum || isSubclassOf(Enum::class) } == true

fun KClass<*>.isKotlinClass() = java.declaredAnnotations.any { it.annotationClass.qualifiedName == "kotlin.Metadata" }

fun KClass<*>.hasObjectInstance() = runOrNull { objectInstance } != null
