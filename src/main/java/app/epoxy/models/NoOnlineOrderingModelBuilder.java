/*
 * Declares the single chained key setter that gives the no-online-ordering row its id.
 */
package app.epoxy.models;

public interface NoOnlineOrderingModelBuilder {
    NoOnlineOrderingModelBuilder key(CharSequence key);
}
