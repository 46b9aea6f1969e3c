/*
 * Describes the header row above a photo list. It holds a title, a grid-or-list toggle state and
 * three click handlers, all kept in the ViewToggleModel base through its setters or its
 * gridSelected field. Setters call onMutation and return the model so calls can be chained. addTo
 * records the state hash, and handlePreBind and handlePostBind check it again around binding.
 * equals and hashCode compare the title and the toggle by value, and the handlers only by whether
 * they are present.
 */
package com.prinelio.app.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;

public class PhotosHeaderModel extends ViewToggleModel implements GeneratedModel<ViewBindingHolder> {

  /**
   * Called from handlePostBind before validation runs; only whether it is set affects equals and
   * hashCode.
   */
  private OnModelBoundListener<PhotosHeaderModel, ViewBindingHolder> boundListener;

  /**
   * Invoked from onVisibilityStateChanged ahead of the base handler; compared only by presence.
   */
  private OnModelVisibilityStateChangedListener<PhotosHeaderModel, ViewBindingHolder> unboundListener;

  @Override
  public void unbind(ViewBindingHolder object) {
    // Only delegates to the base; this class keeps no view state of its own to clear.
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Saves the state hash that both validation calls below compare against.
    addWithDebugValidation(controller);
  }

  public PhotosHeaderModel gridListener(View.OnClickListener gridListener) {
    onMutation();
    // Kept in the base; only its presence affects equals, so replacing one non-null handler with
    // another does not cause a rebind.
    super.setOnGridClick(gridListener);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_photos_header;
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a change the listener makes to the model is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int position) {
    // Detects changes made after addTo but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PhotosHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  public PhotosHeaderModel photosId(CharSequence id) {
    // Epoxy turns the string key into a long id, so equal keys give equal ids.
    super.id(id);
    return this;
  }

  public PhotosHeaderModel isGrid(boolean value) {
    onMutation();
    // Writes the base field directly; flipping it changes both equals and hashCode, so Epoxy
    // rebinds the header with the new toggle state.
    this.gridSelected = value;
    return this;
  }

  public PhotosHeaderModel listListener(View.OnClickListener listListener) {
    onMutation();
    super.setOnListClick(listListener);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
    if (unboundListener != null) {
      unboundListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public PhotosHeaderModel optionsListener(View.OnClickListener optionsListener) {
    onMutation();
    super.setOnOptionsClick(optionsListener);
    return this;
  }

  public PhotosHeaderModel photosTitle(String photosTitle) {
    onMutation();
    // The title is compared with equals, so a new string with the same text does not trigger a
    // rebind.
    super.setLabel(photosTitle);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PhotosHeaderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PhotosHeaderModel that = (PhotosHeaderModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    // All three handlers are compared by null or non-null only, matching the 1-or-0 terms in
    // hashCode.
    if ((getOnGridClick() == null) != (that.getOnGridClick() == null)) {
      return false;
    }
    if ((getOnListClick() == null) != (that.getOnListClick() == null)) {
      return false;
    }
    if ((getOnOptionsClick() == null) != (that.getOnOptionsClick() == null)) {
      return false;
    }
    if (gridSelected != that.gridSelected) {
      return false;
    }
    // Null-safe comparison: two null titles are equal, and a null title never equals a set one.
    if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // listener kinds this model does not keep hash as 0
    result = 31 * result + 0;
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (getOnGridClick() != null ? 1 : 0);
    result = 31 * result + (getOnListClick() != null ? 1 : 0);
    result = 31 * result + (getOnOptionsClick() != null ? 1 : 0);
    // The toggle adds 1 or 0 here, so the grid and list states give different hashes.
    result = 31 * result + (gridSelected ? 1 : 0);
    result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PhotosHeaderModel_{" +
        "gridListener=" + getOnGridClick() +
        ", listListener=" + getOnListClick() +
        ", optionsListener=" + getOnOptionsClick() +
        ", isGrid=" + gridSelected +
        ", photosTitle=" + getLabel() +
        "}" + super.toString();
  }
}
