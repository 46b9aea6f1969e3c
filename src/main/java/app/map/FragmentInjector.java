/*
 * Lets the generated component inject a MapFragment; HiltBaseFragment casts its component to this
 * type to make that call.
 */
package app.map;

public interface FragmentInjector {
  void injectFragment(MapFragment mapFragment);
}
