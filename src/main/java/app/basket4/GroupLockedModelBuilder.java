/*
 * Fluent builder for the locked-group row; its only setting is a key.
 */
package app.basket4;

public interface GroupLockedModelBuilder {

  GroupLockedModelBuilder setKey(CharSequence key);
}
