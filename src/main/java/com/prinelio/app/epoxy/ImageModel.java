/*
 * Describes one full-width image row in an Epoxy list. Chainable setters record the URL, width,
 * optional height and click callback, and bind copies them onto an ImageViewModel before
 * handlePostBind asks that view to load the image. Each setter calls onMutation first. The state
 * hash that addTo records is checked again before and after binding, so the model must not change
 * once it has been added. equals and hashCode decide when Epoxy rebinds the row, and they count
 * listeners only by whether they are present.
 */
package com.prinelio.app.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.prinelio.app.R;

import app.spacing.SpacedEpoxyModel;

public class ImageModel extends SpacedEpoxyModel<ImageViewModel> implements GeneratedModel<ImageViewModel> {

  private String imageUrl = null;
  /**
   * Starts at 0 and is passed to the view unchanged by bind.
   */
  private int width = 0;
  /**
   * Null means no height is given; bind passes the null straight to setHeight, and equals and
   * hashCode treat null as its own value.
   */
  private Integer height = null;
  private View.OnClickListener listener = null;

  /**
   * Called from handlePostBind with this model, the view and its position; equals and hashCode
   * only see whether it is set.
   */
  private OnModelBoundListener<ImageModel, ImageViewModel> boundListener;
  /**
   * Invoked from onVisibilityStateChanged before the base handler runs; like the bound listener,
   * it is compared only by presence.
   */
  private OnModelVisibilityStateChangedListener<ImageModel, ImageViewModel> unboundListener;

  @Override
  public void unbind(ImageViewModel object) {
    super.unbind(object);
    // Clearing the listener stops a recycled view from calling back into this model after it has
    // moved on.
    object.setListener(null);
  }

  public ImageModel width(int width) {
    onMutation();
    this.width = width;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the current state hash, so that later checks can detect changes made after the model
    // was added.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_image;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) { return totalSpanCount; }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ImageModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ImageModel that = (ImageModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      return false;
    }
    if (width != that.width) {
      return false;
    }
    if (height != null ? !height.equals(that.height) : that.height != null) {
      return false;
    }
    // Listeners count only by presence, so swapping one non-null listener for another leaves the
    // models equal and Epoxy does not rebind.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With a base hash of 1 and no bound listener, this step gives 31 and the next one gives 961.
    result = 31 * result + (boundListener != null ? 1 : 0);
    // listener kinds this model does not keep hash as 0
    result = 31 * result + 0;
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + width;
    result = 31 * result + (height != null ? height.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public void bind(ImageViewModel object) {
    super.bind(object);
    object.setImageUrl(imageUrl);
    object.setListener(listener);
    object.setWidth(width);
    object.setHeight(height);
  }

  @Override
  public void bind(ImageViewModel object, EpoxyModel<?> previousModel) {
    // A model of a different type gives nothing to diff against, so every property is set through
    // the full bind.
    if (!(previousModel instanceof ImageModel)) {
      bind(object);
      return;
    }
    ImageModel that = (ImageModel) previousModel;
    // The base bind still runs in full; only this model's own properties are diffed below.
    super.bind(object);
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      object.setImageUrl(imageUrl);
    }
    // Only a change in whether a listener is present reaches the view here; a different non-null
    // listener leaves the earlier one on the view.
    if ((listener == null) != (that.listener == null)) {
      object.setListener(listener);
    }
    if (width != that.width) {
      object.setWidth(width);
    }
    if (height != null ? !height.equals(that.height) : that.height != null) {
      object.setHeight(height);
    }
  }

  @Override
  public void handlePostBind(ImageViewModel object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // This check runs after the bound listener, so a listener that changes the model fails it.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Called last so the view loads its image with the URL, width and height that bind has just
    // set.
    object.bindImage();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ImageViewModel imageViewModelModel_, int position) {
    // Catches changes made between addTo and this bind by comparing against the hash saved in
    // addWithDebugValidation.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public ImageModel height(Integer height) {
    onMutation();
    this.height = height;
    return this;
  }

  @Override
  public String toString() {
    return "ImageViewModelModel_{" +
        "imageUrl_String=" + imageUrl +
        ", width_Int=" + width +
        ", height_Integer=" + height +
        ", listener_OnClickListener=" + listener +
        "}" + super.toString();
  }

  @Override
  public ImageModel id(long id) {
    super.id(id);
    return this;
  }

  public ImageModel imageKey(CharSequence key) {
    super.id(key);
    return this;
  }

  public ImageModel imageUrl(String imageUrl) {
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  public ImageModel clickListener(OnModelClickListener<ImageModel, ImageViewModel> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.listener = null;
    } else {
      // Wraps the model-aware callback into a plain View listener for the view; passing null
      // clears the listener instead.
      this.listener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ImageViewModel imageViewModelModel_) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, imageViewModelModel_);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ImageViewModel imageViewModelModel_) {
    if (unboundListener != null) {
      unboundListener.onVisibilityStateChanged(this, imageViewModelModel_, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, imageViewModelModel_);
  }
}
