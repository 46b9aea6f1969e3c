/*
 * Builds a followers or following list from FollowsState: a title header shown only when the count
 * is above zero, one row per follow, and a progress row while hasMore is true. Titles come from a
 * plurals resource id given at construction. The helper refreshes the progressBar and titleHeader
 * auto models before each build. Clicks are forwarded to the callbacks.
 */
package com.prinelio.app.epoxy;

import android.content.Context;

import com.airbnb.epoxy.TypedEpoxyController;
import com.prinelio.app.models.UserFollow;

import java.util.ArrayList;
import java.util.List;

public class UsersFollowsController extends TypedEpoxyController<UsersFollowsController.FollowsState> {
    private final Context mContext;
    private final int mTitle;
    private final FollowsCallbacks mCallbacks;

    ProgressBarModel progressBar;
    TitleHeaderModel titleHeader;


    public UsersFollowsController(Context context, FollowsCallbacks callbacks, int title) {
        mContext = context;
        mTitle = title;
        mCallbacks = callbacks;
        // Rows are keyed by user uuid, so duplicate filtering keeps one row per user.
        setFilterDuplicates(true);
    }


    @Override
    protected void buildModels(FollowsState followsState) {
        // The count is both the quantity that selects the plural form and the format argument. For
        // example, count 1 picks the singular text, with 1 as its value.
        titleHeader
                .setShowSeeAll(false)
                .setTitleText(mContext.getResources().getQuantityString(mTitle,
                        followsState.count, followsState.count))
                .addIf(followsState.count > 0, this);

        for (UserFollow follow : followsState.follows) {
            new UserFollowModel2()
                    .setModelKey(follow.getUser().getUuid())
                    .setUserFollow(follow)
                    .setUserClickListener(v -> mCallbacks.onUserSelected(
                            follow.getUser().getUuid()))
                    .setFollowClickListener((model, view1, newItem, position) -> {
                        // Subtracts one from the adapter position to match the title header that
                        // precedes the rows when count is above zero.
                        mCallbacks.onFollowItemClicked(position - 1, follow);
                    })
                    .addTo(this);
        }

        // Adds the progress row only while hasMore is true, after all follow rows.
        progressBar.addIf(followsState.hasMore, this);
    }

    public interface FollowsCallbacks {
        void onUserSelected(String uuid);
        void onFollowItemClicked(int position, UserFollow userFollow);
    }


    /**
     * Caller-owned state that changes in place: follows only grows or is overwritten by index, and
     * count is set separately, so it need not equal the list size.
     */
    public static class FollowsState {
        final List<UserFollow> follows;
        int count;
        boolean hasMore;

        public FollowsState() {
            follows = new ArrayList<>();
        }

        public void addFollows(List<UserFollow> follows) {
            this.follows.addAll(follows);
        }

        public UserFollow getFollow(int pos) {
            // Positions past the end return null instead of throwing. For example, with size 3,
            // pos 3 gives null. A negative pos still reaches get and throws.
            if (pos > follows.size() - 1) {
                return null;
            }
            return follows.get(pos);
        }

        public void setFollow(int index, UserFollow follow) {
            // An index outside the list throws IndexOutOfBoundsException.
            follows.set(index, follow);
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }
    }
}
