/*
 * An Epoxy list model for a user row with follow and profile actions, built on UserFollowModel and
 * bound through a ViewBindingHolder. Setters call onMutation before they change the follow data or
 * either click handler, and the pre-bind and post-bind hooks check that nothing changed after the
 * model was added. equals and hashCode compare userFollow by value but compare the two handlers
 * and listeners only by presence. Rebuilding the list with new listener objects therefore does not
 * count as a change. Each setter returns this for chaining.
 */
package com.prinelio.app.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.prinelio.app.R;
import com.prinelio.app.models.UserFollow;

import app.holder.ViewBindingHolder;

public class UserFollowModel2 extends UserFollowModel implements GeneratedModel<ViewBindingHolder>   {

  /**
   * Optional hooks that run after each bind and on visibility-state changes; when unset, they are
   * skipped.
   */
  private OnModelBoundListener<UserFollowModel2, ViewBindingHolder> onBindListener;
  private OnModelVisibilityStateChangedListener<UserFollowModel2, ViewBindingHolder> onVisibilityListener;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

    @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
        // Runs after super.addTo, so the state recorded for the bind-time checks is the state the
        // model had when it joined the controller.
        addWithDebugValidation(controller);
      }

  public UserFollowModel2 setFollowClickListener(
        OnModelClickListener<UserFollowModel2, ViewBindingHolder> listener) {
    // Marks the change first; the follow listener is then wrapped for the parent, or cleared when
    // null.
    onMutation();
    if (listener == null) {
        super.setOnFollowClick(null);
    } else {
        super.setOnFollowClick(new WrappedEpoxyModelClickListener<>(listener));
    }
    return this;
    }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    // The bind listener runs before the check, so changes it makes during binding are reported
    // too.
    if (onBindListener != null) {
        (onBindListener).onModelBound(this, holder, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
      // Any setter called between addTo and this bind makes the recorded state differ, which
      // produces this message.
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public UserFollowModel2 id(long id) {
      super.id(id);
    return this;
    }

  @Override
  protected int getDefaultLayout(
  ) {
    // This row layout is used unless another layout is chosen.
    return R.layout.row_user;
      }

    public UserFollowModel2 setModelKey(
        CharSequence modelKey) {
        // A text key sets the model id through the parent, as an alternative to id(long).
        super.id(modelKey);
        return this;
        }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
    // The external listener is told before the parent handles the visibility change.
    if (onVisibilityListener != null) {
        (onVisibilityListener).onVisibilityStateChanged(this, holder, visibilityState);
    }

      super.onVisibilityStateChanged(visibilityState, holder);
  }

  public UserFollowModel2 setUserClickListener(
        View.OnClickListener userClickListener) {
    // Unlike the follow listener, the profile handler is a plain view click listener and is passed
    // to the parent without wrapping.
    onMutation();
    super.setOnProfileClick(userClickListener);
    return this;
    }

  public UserFollowModel2 setUserFollow(
        UserFollow userFollow) {
    onMutation();
    this.userFollow = userFollow;
    return this;
    }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
        return true;
    }
    if (!(o instanceof UserFollowModel2)) {
        return false;
    }
    if (!super.equals(o)) {
        return false;
    }
    UserFollowModel2 that = (UserFollowModel2) o;
    // Listeners count only as present or absent, so new listener objects on every rebuild do not
    // break equality.
    if ((onBindListener == null) != (that.onBindListener == null)) {
        return false;
    }
    if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
        return false;
    }
    // userFollow is compared with its own equals, and two nulls count as equal.
    if (userFollow != null ? !userFollow.equals(that.userFollow) : that.userFollow != null) {
        return false;
    }
    // Both click handlers are compared only by whether they are set.
    if ((getOnFollowClick() == null) != (that.getOnFollowClick() == null)) {
        return false;
    }
    if ((getOnProfileClick() == null) != (that.getOnProfileClick() == null)) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onVisibilityListener != null ? 1 : 0);
    result = 31 * result + 0;
    // userFollow is the only field hashed by value; a null one adds 0, as equals treats two nulls
    // as equal.
    result = 31 * result + (userFollow != null ? userFollow.hashCode() : 0);
    result = 31 * result + (getOnFollowClick() != null ? 1 : 0);
    result = 31 * result + (getOnProfileClick() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the follow data and both handlers, then appends the parent's description.
    return "UserFollowModel_{" +
        "userFollow=" + userFollow +
        ", followClickListener=" + getOnFollowClick() +
        ", userClickListener=" + getOnProfileClick() +
        "}" + super.toString();
    }
    }
