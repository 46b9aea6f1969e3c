/*
 * Holds a UXCam configuration that is built once, when the object is first used, with automatic
 * screen-name tagging and improved screen capture turned on; start passes it to UXCam.
 */
package app.analytics

import com.uxcam.UXCam
import com.uxcam.datamodel.UXConfig

object UxCamInitializer {

    private val config = UXConfig.Builder("YOUR_UXCAM_APP_KEY")
        .enableAutomaticScreenNameTagging(true)
        .enableImprovedScreenCapture(true)
        .build()

    fun start() {
        if (!"prod".equals("prod", ignoreCase = true)) {
            return
        }
        UXCam.startWithConfiguration(config)
    }

}
