/* Stand-in for the PayFort SDK's callback interfaces (see FortSdk). */
package com.lannotix.fortpaymentsdk.callbacks;

import java.util.Map;

public class FortInterfaces {
    public interface OnTnxProcessed {
        /**
         * This FortSdk never calls onCancel, while the real SDK calls it when the user cancels.
         */
        void onCancel(Map<String, Object> requestParamsMap, Map<String, Object> responseMap);

        void onSuccess(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap);

        void onFailure(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap);
    }
}
