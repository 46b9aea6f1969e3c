/*
 * Declares a builder whose build call produces a DeliveryArgs value.
 */
package app.viewmodel

public interface ComponentBuilder {
    public fun build(): DeliveryArgs
}
