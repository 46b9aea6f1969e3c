package com.prinelio.app.services;

/**
 * ConfigurationBaseService casts the generated component to this type before calling inject.
 */
public interface ConfigurationServiceInjector {
    void inject(ConfigurationApiService service);
}
