package app.deeplinks;

import app.deeplinks2.DeepLinksSource;

/**
 * Builds the deep link repository on top of a given remote source.
 */
public final class ReverseItemMapper implements ft.a_2 {
  public static DeepLinkDataSource map(DeepLinkModule instance, DeepLinksSource remoteSource) {
    // The module's repository is passed through yq.b_2.d before being returned.
    return yq.b_2.d(instance.provideRepository(remoteSource));
  }
}
