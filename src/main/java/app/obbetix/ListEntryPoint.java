/*
 * Hilt entry point HiltBaseListFragment uses to inject PhoneNumbersSheet members.
 */
package app.obbetix;

public interface ListEntryPoint {
  void inject(PhoneNumbersSheet sheet);
}
