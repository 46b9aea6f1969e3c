/*
 * Joins the settings store and configuration source contracts into one type.
 */
package app.di

import app.settings.storage.SettingsStore
import settings.config.ConfigurationSource

interface ConfigurationDataSource : SettingsStore, ConfigurationSource
