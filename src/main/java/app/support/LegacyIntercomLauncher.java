/*
 * Deprecated entry point that only forwards to IntercomManager.presentHelpCenter.
 */
package app.support;

@Deprecated
public class LegacyIntercomLauncher {

    public static void openHelpCenter() {
        IntercomManager.presentHelpCenter();
    }
}
