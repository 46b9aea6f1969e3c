package app.analytics

import com.uxcam.UXCam
import jq.f_2

object UxCamInitializer {

    /**
     * Built once, when the object is first used, and shared by every start call.
     */
    private val config = f_2.a_2("YOUR_UXCAM_APP_KEY")
        .i(true)
        .j(true)
        .h()

    fun start() {
        if (!"prod".equals("prod", ignoreCase = true)) {
            return
        }
        UXCam.startWithConfiguration(config)
    }

}
