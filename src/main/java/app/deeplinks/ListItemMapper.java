package app.deeplinks;

import app.config.source.SocialApi;
import app.deeplinks2.DeepLinksSource;

/**
 * Builds the deep links remote source from the module and social API.
 */
public final class ListItemMapper {
  public static DeepLinksSource map(DeepLinkModule instance, SocialApi socialApi) {
    // The module's remote source is checked for null before being returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRemoteSource(socialApi));
  }
}
