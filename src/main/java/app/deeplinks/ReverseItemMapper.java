package app.deeplinks;

import app.deeplinks2.DeepLinksSource;

/**
 * Builds the deep link repository on top of a given remote source.
 */
public final class ReverseItemMapper {
  public static DeepLinkDataSource map(DeepLinkModule instance, DeepLinksSource remoteSource) {
    // The module's repository is checked for null before being returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRepository(remoteSource));
  }
}
