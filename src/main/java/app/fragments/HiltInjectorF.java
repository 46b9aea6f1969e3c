/*
 * Component interface whose single method takes a NewsFeedFragment for injection.
 */
package app.fragments;

public interface HiltInjectorF {
  void injectFragment(NewsFeedFragment newsFeedFragment);
}
