package config

import android.content.Context
import app.config.RemoteConfig

/** The Remote Config text of [englishKey] or [arabicKey], in this context's language. */
fun Context.getLocalizedString(englishKey: String, arabicKey: String): String =
    RemoteConfig.getLocalizedString(this, englishKey, arabicKey)
