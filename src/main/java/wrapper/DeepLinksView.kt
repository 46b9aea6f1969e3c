package wrapper

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

/**
 * Wraps a context so that the resources it hands out use the given locale and its layout
 * direction.
 */
object DeepLinksView {
    @JvmStatic
    fun wrapContext(context: Context, locale: Locale): ContextWrapper {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return ContextWrapper(context.createConfigurationContext(configuration))
    }
}
