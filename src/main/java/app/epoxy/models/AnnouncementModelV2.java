/*
 * Same model shape as AnnouncementModel, but built on AnnouncementBanner and inflating
 * row_announcement_banner_v2. It holds a list of announcements, a click callback and a
 * three-argument horizontal-position callback. Every setter calls onMutation first, so Epoxy can
 * reject edits made after the model joins a controller. The state hash captured in addTo is
 * re-checked before and after each bind, which makes equals and hashCode the definition of what
 * may not change.
 */
package app.epoxy.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.app.models.Announcement;

import app.holder.ViewBindingHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.List;

public class AnnouncementModelV2 extends AnnouncementBanner implements GeneratedModel<ViewBindingHolder> {
  /**
   * Both listeners count toward equals and hashCode only as null or non-null, never by identity.
   */
  private OnModelBoundListener<AnnouncementModelV2, ViewBindingHolder> boundListener;

  private OnModelVisibilityStateChangedListener<AnnouncementModelV2, ViewBindingHolder> visibilityListener;

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Snapshots the hash at add time; handlePreBind and handlePostBind throw if the hash has moved
    // since.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int position, ViewBindingHolder object) {
    if (visibilityListener != null) {
      // The listener sees the state change before the superclass handles it.
      visibilityListener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_announcement_banner_v2;
  }

  public AnnouncementModelV2 setAnnouncements(List<Announcement> announcements) {
    onMutation();
    this.announcements = announcements;
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so any mutation that listener makes fails this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AnnouncementModelV2 id(long id) {
    super.id(id);
    return this;
  }

  public AnnouncementModelV2 setKey(CharSequence key) {
    // Goes through id(CharSequence), so the key is hashed to the long id Epoxy uses for diffing.
    super.id(key);
    return this;
  }

  public AnnouncementModelV2 setClickListener(
      Function2<? super Announcement, ? super Integer, Unit> onAnnouncementClicked) {
    onMutation();
    this.onAnnouncementClicked = onAnnouncementClicked;
    return this;
  }

  /**
   * Same rule as setClickListener: the callback affects equality only through being null or not.
   */
  public AnnouncementModelV2 setItemClickListener(
      Function3<? super Announcement, ? super Integer, ? super Integer, Unit> onHorizontalPositionChangeTriggered) {
    onMutation();
    this.onHorizontalPositionChangeTriggered = onHorizontalPositionChangeTriggered;
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, ViewBindingHolder object) {
    super.onVisibilityChanged(x, y, width, height, object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AnnouncementModelV2)) return false;
    if (!super.equals(o)) return false;
    AnnouncementModelV2 that = (AnnouncementModelV2) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Announcements compare with List.equals, so an equal list in a new instance means no rebind.
    // A null list equals only another null list.
    if (announcements != null ? !announcements.equals(that.announcements) : that.announcements != null) {
      return false;
    }
    if ((onAnnouncementClicked == null) != (that.onAnnouncementClicked == null)) {
      return false;
    }
    if ((onHorizontalPositionChangeTriggered == null) != (that.onHorizontalPositionChangeTriggered == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // Placeholder zero terms add nothing but multiply the running value by 31.
    result = 31 * result + 0;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (announcements != null ? announcements.hashCode() : 0);
    result = 31 * result + (onAnnouncementClicked != null ? 1 : 0);
    result = 31 * result + (onHorizontalPositionChangeTriggered != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AnnouncementModelV2_{"
        + "announcements=" + announcements
        + "}"
        + super.toString();
  }
}
