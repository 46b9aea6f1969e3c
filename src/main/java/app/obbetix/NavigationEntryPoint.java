/*
 * Hilt entry point HiltBaseDialogFragment uses to inject CallOnlineSheet members.
 */
package app.obbetix;

public interface NavigationEntryPoint {
  void inject(CallOnlineSheet sheet);
}
