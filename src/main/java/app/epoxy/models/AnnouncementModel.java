/*
 * Wraps a list of announcements and two callbacks into an Epoxy model that inflates
 * row_announcement_banner and uses the fields it inherits from AnnouncementsModel. Each setter
 * calls onMutation before writing a field, so Epoxy can check the rule that a model stays fixed
 * once added to a controller. addTo records the model's state, and the pre-bind and post-bind
 * hooks compare the current hashCode against it, so equals and hashCode define which fields count
 * as state. Setters return this for chaining.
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

public class AnnouncementModel extends AnnouncementsModel
    implements GeneratedModel<ViewBindingHolder> {
  /**
   * Both listeners count toward equality and the hash only by being null or not; a set listener
   * runs before the superclass handling.
   */
  private OnModelBoundListener<AnnouncementModel, ViewBindingHolder> boundListener;

  private OnModelVisibilityStateChangedListener<AnnouncementModel, ViewBindingHolder> visibilityListener;

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's hashCode at the moment it is added; both bind hooks compare against this
    // value and throw if it differs.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int position, ViewBindingHolder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_announcement_banner;
  }

  public AnnouncementModel setAnnouncements(List<Announcement> announcements) {
    onMutation();
    this.announcements = announcements;
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Checked after the bound listener runs, so a listener that mutates the model during bind is
    // caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AnnouncementModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Uses the CharSequence overload of id, so the key is hashed into the model's long id; two
   * models given the same key get the same id.
   */
  public AnnouncementModel setKey(CharSequence key) {
    super.id(key);
    return this;
  }

  public AnnouncementModel setClickListener(
      Function2<? super Announcement, ? super Integer, Unit> onAnnouncementClicked) {
    onMutation();
    this.onAnnouncementClicked = onAnnouncementClicked;
    return this;
  }

  public AnnouncementModel setItemClickListener(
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
    if (!(o instanceof AnnouncementModel)) return false;
    if (!super.equals(o)) return false;
    AnnouncementModel that = (AnnouncementModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // The list is compared with List.equals, element by element, so a new list holding equal
    // announcements counts as unchanged. The callbacks below count only by presence, so replacing
    // one non-null click lambda with another leaves the models equal.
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
    // The zero terms carry no state but still multiply the running value by 31, which shifts the
    // weight of every later term.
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
    return "AnnouncementModel_{"
        + "announcements=" + announcements
        + "}"
        + super.toString();
  }
}
