package app.presenter;

/**
 * What a profile screen asks of its presenter: follow or unfollow a user, and load a profile again.
 */
public interface UserActionsView extends BasePresenter {

    void onLikeSuccess(String username, boolean liked);

    void onUnlikeSuccess(String username, boolean followed);

    void onActionDone();
}
