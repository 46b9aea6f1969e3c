/*
 * Epoxy row model shown when a search returns nothing, inflated from row_empty_search_result. It
 * carries the query text and a resultType string held by EmptySearchModel. It has no click
 * callback: query and resultType are its only data and are compared by value, while the bind and
 * visibility listeners count only by presence. Both setters call onMutation before writing and
 * return this. addTo records the state that handlePreBind and handlePostBind compare, so changing
 * either string after adding is reported at bind time.
 */
package app.search.model;

import app.holder.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

/**
 * A custom {@link com.airbnb.epoxy.EpoxyModel} used to tell when search result is empty
 */
public class EmptySearchResultModel extends EmptySearchModel implements GeneratedModel<ViewBindingHolder>, EmptySearchResultModelBuilder {
  private OnModelBoundListener<EmptySearchResultModel, ViewBindingHolder> onBindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<EmptySearchResultModel, ViewBindingHolder> onVisibilityStateListener_epoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);

  }

  /**
   * The listener runs first, then the check, so edits made inside the listener are caught as
   * changes during bind.
   */
  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    OnModelBoundListener<EmptySearchResultModel, ViewBindingHolder> listener = onBindListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * This compares the current hashCode with the one stored by addTo, catching edits made between
   * adding and binding.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder diffInfo, ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The superclass add runs before addWithDebugValidation stores the hashCode used by the
   * bind-time checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public EmptySearchResultModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EmptySearchResultModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
    OnModelVisibilityStateChangedListener<EmptySearchResultModel, ViewBindingHolder> listener = onVisibilityStateListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * A different query string gives a different equals and hashCode result, so the diff treats the
   * row as changed.
   */
  @Override
  public EmptySearchResultModel query(String query) {
    onMutation();
    this.query = query;
    return this;
  }

  /**
   * resultType is compared by value, like query, and its null matches only null.
   */
  @Override
  public EmptySearchResultModel resultType(String resultType) {
    onMutation();
    this.resultType = resultType;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_empty_search_result;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EmptySearchResultModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EmptySearchResultModel that = (EmptySearchResultModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateListener_epoxyGeneratedModel == null) != (that.onVisibilityStateListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (query != null ? !query.equals(that.query) : that.query != null) {
      return false;
    }
    if (resultType != null ? !resultType.equals(that.resultType) : that.resultType != null) {
      return false;
    }
    return true;
  }

  /**
   * Worked example: take superclass hash h, both listeners null, query hash q and resultType null.
   * The result is 31^6·h + 31·q, with int overflow wrapping.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onVisibilityStateListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (query != null ? query.hashCode() : 0);
    result = 31 * result + (resultType != null ? resultType.hashCode() : 0);
    return result;
  }

  /**
   * This prints query and resultType inside the braces, followed by the superclass's own text.
   */
  @Override
  public String toString() {
    return "EmptySearchResultModel_{"
        + "query=" + query
        + ", resultType=" + resultType
        + "}"
        + super.toString();
  }
}
