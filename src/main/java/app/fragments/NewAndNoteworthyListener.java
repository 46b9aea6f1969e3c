/*
 * Declares a single callback that receives a NewAndNoteworthyFragment.
 */
package app.fragments;

public interface NewAndNoteworthyListener {
  void injectNewAndNoteworthyFragment(NewAndNoteworthyFragment fragment);
}
