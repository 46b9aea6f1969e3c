package app.di.endpoint;

import com.prinelio.datasource.remote.services.endpoint.EndpointManager;

import ft.a_2;

import yq.b_2;

public final class EndpointManagerProvider implements a_2 {
  /**
   * Static factory that delegates to the module; the result passes through b_2.d.
   */
  public static EndpointManager provideEndpointManager(EndpointManagerModule instance) {
    return b_2.d(instance.provideEndpointManager());
  }
}
