/*
 * Runtime-retained Dagger scope: bindings marked with it get one instance per scoped component.
 */
package app.auth

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerFeature
