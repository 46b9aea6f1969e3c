/*
 * Hilt entry point HiltBaseBottomSheet uses to inject CallWithPromoSheet members.
 */
package app.obbetix;

public interface SettingsEntryPoint {
  void inject(CallWithPromoSheet sheet);
}
