/*
 * View contract for a public profile screen: profile data, a rating, and favorite and subscription
 * states, plus loading and error callbacks.
 */
package app.presenter;

import com.prinelio.datasource.remote.model.user.UserPublicProfile;

public interface ProfileView extends LoadingErrorView {

    void showFavoriteState(boolean isFavorite);

    void showSubscriptionState(boolean isSubscribed);

    void showUserProfile(UserPublicProfile publicProfile);

    void showRating(double rating);
}
