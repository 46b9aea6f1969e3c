/*
 * Epoxy row model for one auto complete search item, inflated from row_auto_complete_item, with
 * the item and its click callback stored in fields of SearchItemModel. Each data setter calls
 * onMutation before writing and returns this, so a controller can chain the setters before addTo.
 * addTo records the model's hashCode, and handlePreBind and handlePostBind compare against that
 * record, so a field changed after adding is reported at bind time. equals and hashCode compare
 * searchItem by value, but the click callback and the two listeners only by presence, so a new
 * lambda on each rebuild does not count as a change.
 */
package app.search.model;

import app.holder.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.others.SearchItemsResponse;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * A custom {@link com.airbnb.epoxy.EpoxyModel} for auto complete item result.
 */
public class AutoCompleteItemModel extends SearchItemModel implements GeneratedModel<ViewBindingHolder>, AutoCompleteItemModelBuilder {
  /**
   * Optional callback that handlePostBind runs after each bind. Only whether it is null takes part
   * in equals and hashCode.
   */
  private OnModelBoundListener<AutoCompleteItemModel, ViewBindingHolder> onBindListener_epoxyGeneratedModel;
  /**
   * Optional callback that onVisibilityStateChanged runs before the superclass handles the new
   * state.
   */
  private OnModelVisibilityStateChangedListener<AutoCompleteItemModel, ViewBindingHolder> onVisibilityStateListener_epoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);

  }

  /**
   * The superclass adds the model first. addWithDebugValidation then stores the hashCode that the
   * later validate calls compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * The listener runs before the check, so a listener that edits the model's fields is caught as a
   * change during the bind call.
   */
  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    OnModelBoundListener<AutoCompleteItemModel, ViewBindingHolder> listener = onBindListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder diffInfo, ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AutoCompleteItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AutoCompleteItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Only null versus non-null of onClicked affects equals and hashCode, so swapping one callback
   * for another does not mark the row as changed.
   */
  @Override
  public AutoCompleteItemModel clickListener(
      Function0<Unit> onClicked) {
    onMutation();
    this.onClicked = onClicked;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_auto_complete_item;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
    OnModelVisibilityStateChangedListener<AutoCompleteItemModel, ViewBindingHolder> listener = onVisibilityStateListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * searchItem is compared with its own equals method, so the diff sees a change only when that
   * method reports one.
   */
  @Override
  public AutoCompleteItemModel searchItem(
      SearchItemsResponse.SearchItem searchItem) {
    onMutation();
    this.searchItem = searchItem;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AutoCompleteItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AutoCompleteItemModel that = (AutoCompleteItemModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateListener_epoxyGeneratedModel == null) != (that.onVisibilityStateListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (searchItem != null ? !searchItem.equals(that.searchItem) : that.searchItem != null) {
      return false;
    }
    if ((onClicked == null) != (that.onClicked == null)) {
      return false;
    }
    return true;
  }

  /**
   * Each step computes result = 31 * result + slot, and the constant 0 slots keep the listener
   * positions fixed. With both listeners null, searchItem null and onClicked set, the result is
   * 31^6 times the superclass hash, plus 1, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onVisibilityStateListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (searchItem != null ? searchItem.hashCode() : 0);
    result = 31 * result + (onClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AutoCompleteItemModel_{"
        + "searchItem=" + searchItem
        + "}"
        + super.toString();
  }
}
