package app.deeplinks;

import app.config.source.SocialApi;
import app.deeplinks2.DeepLinksSource;

/**
 * Builds the deep links remote source from the module and social API.
 */
public final class ListItemMapper implements ft.a_2 {
  public static DeepLinksSource map(DeepLinkModule instance, SocialApi socialApi) {
    // The module's remote source is passed through yq.b_2.d before being returned.
    return yq.b_2.d(instance.provideRemoteSource(socialApi));
  }
}
