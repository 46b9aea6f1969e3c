/*
 * Epoxy model for a photos header row that carries a single title string, inherited from
 * PhotosTitleModel, and builds a PhotosTitleHolder for the row_featured_photos_header layout. The
 * title is set through setPhotosTitle, which calls onMutation so that changes after the model is
 * added can be rejected. addTo records the hash code, and the pre-bind and post-bind checks
 * compare against it. equals and hashCode use the title by value and the two listeners only by
 * whether they are set.
 */
package com.prinelio.app.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

public class FeaturedPhotosHeaderEpoxyModel extends PhotosTitleModel
    implements GeneratedModel<PhotosTitleHolder> {

  /**
   * Called after each bind; only its null state takes part in equality.
   */
  private OnModelBoundListener<FeaturedPhotosHeaderEpoxyModel, PhotosTitleHolder> onBindListener;

  private OnModelVisibilityStateChangedListener<FeaturedPhotosHeaderEpoxyModel, PhotosTitleHolder> onUnbindListener;

  @Override
  protected PhotosTitleHolder createNewHolder(ViewParent parent) {
    return new PhotosTitleHolder();
  }

  @Override
  public void handlePostBind(final PhotosTitleHolder holder, int position) {
    // Copied to a local so the check and the call use one reference.
    OnModelBoundListener<FeaturedPhotosHeaderEpoxyModel, PhotosTitleHolder> onBindListener = this.onBindListener;
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    // Placed after the listener so changes the listener makes during binding are detected.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final PhotosTitleHolder holder,
      final int position) {
    // Fails when the title was changed after addTo, because the hash code then differs from the
    // one recorded.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FeaturedPhotosHeaderEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PhotosTitleHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PhotosTitleHolder holder) {
    OnModelVisibilityStateChangedListener<FeaturedPhotosHeaderEpoxyModel, PhotosTitleHolder> onUnbindListener = this.onUnbindListener;
    if (onUnbindListener != null) {
      onUnbindListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Not part of a builder interface; it is called directly on this model and returns it for
   * chaining.
   */
  public FeaturedPhotosHeaderEpoxyModel setPhotosTitle(String photosTitle) {
    onMutation();
    this.photosTitle = photosTitle;
    return this;
  }

  @Override
  public void unbind(PhotosTitleHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Stores the add-time hash code that both validate calls use, so it must come after
    // super.addTo.
    addWithDebugValidation(modelCollector);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_featured_photos_header;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FeaturedPhotosHeaderEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    FeaturedPhotosHeaderEpoxyModel that = (FeaturedPhotosHeaderEpoxyModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    // A null title equals only another null title.
    if (photosTitle != null ? !photosTitle.equals(that.photosTitle) : that.photosTitle != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + 0;
    // The title's String hash is folded in last, so two headers with the same title and listener
    // presence hash alike.
    result = 31 * result + (photosTitle != null ? photosTitle.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the title, followed by the superclass text.
    return "FeaturesPhotosHeaderModel_{"
        + "photosTitle=" + photosTitle
        + "}"
        + super.toString();
  }
}
