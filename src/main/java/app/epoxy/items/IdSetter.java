/*
 * Lets callers set a model id from a character sequence and keep chaining.
 */
package app.epoxy.items;

public interface IdSetter {
  IdSetter setId(CharSequence arg0);
}
