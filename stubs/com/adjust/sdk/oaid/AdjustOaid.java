/*
 * Stand-in for Adjust's OAID plug-in (adjust-android-oaid is not served): there is no Huawei OAID
 * to read here.
 */
package com.adjust.sdk.oaid;

import android.content.Context;

public class AdjustOaid {
    public static void readOaid(Context context) {
    }
}
