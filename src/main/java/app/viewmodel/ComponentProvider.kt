/*
 * Declares a source that hands out a ComponentBuilder through getBuilder.
 */
package app.viewmodel

public interface ComponentProvider {
    public fun getBuilder(): ComponentBuilder
}
