/*
 * Dagger factory that supplies an EndpointManager by calling the module's provideEndpointManager
 * on every get(); nothing is cached here, so any scoping comes from the module or the component.
 */
package app.di.endpoint;

import com.prinelio.datasource.remote.services.endpoint.EndpointManager;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class EndpointManagerProvider implements Factory<EndpointManager> {
  private final EndpointManagerModule module;

  public EndpointManagerProvider(EndpointManagerModule module) {
    this.module = module;
  }

  @Override
  public EndpointManager get() {
    return provideEndpointManager(module);
  }

  /**
   * Static factory that delegates to the module; the result passes through Preconditions.checkNotNullFromProvides.
   */
  public static EndpointManager provideEndpointManager(EndpointManagerModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEndpointManager());
  }
}
