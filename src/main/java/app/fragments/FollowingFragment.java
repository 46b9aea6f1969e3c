/*
 * Following list for one user: the factory stores the uuid under "USER_UUID", and the base class
 * gets the injected presenter plus plural and title resources.
 */
package app.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prinelio.app.R;

import app.presenter.UserFollowPresenter;

public class FollowingFragment extends HiltFollowingFragment {
  /**
   * Returned as is by createPresenter, so it must be set first.
   */
  UserFollowPresenter followingRepository;

  public static FollowingFragment newInstance(String userUuid) {
    FollowingFragment fragment = new FollowingFragment();
    Bundle args = new Bundle();
    args.putString("USER_UUID", userUuid);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected UserFollowPresenter createPresenter() {
    return followingRepository;
  }

  @Override protected int getCountPlural() {
    return R.plurals.d_following;
  }

  @Override protected int getTitleRes() {
    return R.string.title_followings;
  }
}
