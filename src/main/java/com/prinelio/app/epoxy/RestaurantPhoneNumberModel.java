/*
 * Epoxy model for a phone-number row inflated from R.layout.raw_restaurant_phone_number, built on
 * PhoneCallModel and set through the TextInputModelBuilder setters. hint stores its string in the
 * inherited phoneNumber field, and onTextChange stores its function in onCall. Both call
 * onMutation first and return this. Holders come from createNewHolder, and binding is bracketed by
 * Epoxy's validation, with the optional bound listener after. equals and hashCode compare
 * phoneNumber by string value and onCall only by presence.
 */
package com.prinelio.app.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import kotlin.Unit;

public class RestaurantPhoneNumberModel extends PhoneCallModel implements com.airbnb.epoxy.GeneratedModel<PhoneCallModel.PhoneCallHolder>, TextInputModelBuilder {
  /**
   * Runs in handlePostBind when non-null; only its presence counts in equals and hashCode.
   */
  private OnModelBoundListener<RestaurantPhoneNumberModel, PhoneCallModel.PhoneCallHolder> onBindListener_EpoxyGeneratedModel;

  /**
   * Called from onVisibilityStateChanged when set, before the superclass handler.
   */
  private OnModelVisibilityStateChangedListener<RestaurantPhoneNumberModel, PhoneCallModel.PhoneCallHolder> onVisibilityChangedListener_EpoxyGeneratedModel;

  @Override
  public void unbind(PhoneCallModel.PhoneCallHolder holder) {
    super.unbind(holder);
  }

  @Override
  protected PhoneCallModel.PhoneCallHolder createNewHolder(ViewParent root) {
    // The root parent is not used; each call returns a new PhoneCallHolder.
    return new PhoneCallModel.PhoneCallHolder();
  }

  @Override
  public void handlePostBind(PhoneCallModel.PhoneCallHolder holderBase, int position) {
    // The bind listener, when set, runs first. validateStateHasNotChangedSinceAdded always follows with the bind-time message and
    // the same position.
    if (onBindListener_EpoxyGeneratedModel != null) { onBindListener_EpoxyGeneratedModel.onModelBound(this, holderBase, position); }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder diffHelper, PhoneCallModel.PhoneCallHolder previouslyBoundHolder, int position) {
    // Pre-bind validation, with a message distinct from the one used after binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RestaurantPhoneNumberModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RestaurantPhoneNumberModel title(CharSequence title) {
    // The title becomes the id through the CharSequence overload.
    super.id(title);
    return this;
  }

  @Override
  public RestaurantPhoneNumberModel onTextChange(kotlin.jvm.functions.Function1<? super String, Unit> onTextChange) {
    onMutation();
    // The function lands in onCall. equals sees only whether it is null, so replacing one function
    // with another keeps the model equal.
    this.onCall = onTextChange;
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController lightweightCallback) {
    super.addTo(lightweightCallback);
    addWithDebugValidation(lightweightCallback);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PhoneCallModel.PhoneCallHolder holderBase) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holderBase);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PhoneCallModel.PhoneCallHolder holderBase) {
    if (onVisibilityChangedListener_EpoxyGeneratedModel != null) { onVisibilityChangedListener_EpoxyGeneratedModel.onVisibilityStateChanged(this, holderBase, visibilityState); }
    super.onVisibilityStateChanged(visibilityState, holderBase);
  }

  @Override
  public RestaurantPhoneNumberModel hint(String hint) {
    onMutation();
    // The hint string is stored as phoneNumber, which, unlike onCall, is compared by value in
    // equals and printed by toString.
    this.phoneNumber = hint;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.raw_restaurant_phone_number;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RestaurantPhoneNumberModel)) return false;
    if (!super.equals(o)) return false;
    RestaurantPhoneNumberModel that = (RestaurantPhoneNumberModel) o;
    if ((onBindListener_EpoxyGeneratedModel == null) != (that.onBindListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_EpoxyGeneratedModel == null) != (that.onVisibilityChangedListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe string compare: two nulls are equal, while null and any string are not.
    if (phoneNumber != null ? !phoneNumber.equals(that.phoneNumber) : that.phoneNumber != null) {
      return false;
    }
    if ((onCall == null) != (that.onCall == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
    // empty slot for a listener this model does not keep
    result = 31 * result + 0;
    result = 31 * result + (onVisibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    // empty slot for a listener this model does not keep
    result = 31 * result + 0;
    // Example: with super hash h, no listeners, phoneNumber null and onCall set, the result is
    // h*31^6 + 1.
    result = 31 * result + (phoneNumber != null ? phoneNumber.hashCode() : 0);
    result = 31 * result + (onCall != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only phoneNumber is printed, and onCall is left out.
    return "RestaurantPhoneNumberEpoxyModel_{" +
        "phoneNumber=" + phoneNumber +
        "}" + super.toString();
  }
}
