/*
 * Holds two top-level values: the Kotlin Metadata annotation class and a shared lock object.
 */
package app.metadata

import kotlin.Metadata

val metadataClass: Class<out Annotation> = Metadata::class.java

val lock = Any()
