/*
 * Hilt entry point HiltBaseFragment uses to inject CallOfflineBottomSheet members.
 */
package app.obbetix;

public interface ActivityEntryPoint {
  void inject(CallOfflineBottomSheet sheet);
}
