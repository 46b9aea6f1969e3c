/*
 * Epoxy model for an offer card that reuses the restaurant card model and its holder with the
 * offer row layout. Most setters end in 2 and forward to the parent's setters after onMutation.
 * setOfferPhoto stores the photo as the restaurant photo and setOnOfferClick stores the click in
 * the restaurant click slot, so offer data lives in restaurant fields. equals and hashCode cover
 * each displayed value, read through the parent's getters, plus the presence of the callback and
 * listeners. That comparison decides when Epoxy's diffing rebinds a card.
 */
package app.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.offers.RestaurantData;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class OfferModelV2 extends RestaurantCardModel implements GeneratedModel<RestaurantCardModel.RestaurantCardHolder> {
	/**
	 * Optional hook that handlePostBind calls; equals and hashCode look only at whether it is set.
	 */
	private OnModelBoundListener<OfferModelV2, RestaurantCardHolder> onBindListener;
	private OnModelVisibilityStateChangedListener<OfferModelV2, RestaurantCardHolder> onVisibilityListener;

	@Override
	protected int getDefaultLayout() {
		return R.layout.row_item_offer_v2;
	}

	@Override
	protected RestaurantCardHolder createNewHolder(ViewParent parent) {
		// Each call returns a new, empty RestaurantCardHolder, which Epoxy attaches to the
		// inflated view afterwards.
		return new RestaurantCardHolder();
	}

	@Override
	public void handlePostBind(RestaurantCardModel.RestaurantCardHolder holder, int position) {
		OnModelBoundListener<OfferModelV2, RestaurantCardHolder> localHandler = onBindListener;
		if (localHandler != null) {
			localHandler.onModelBound(this, holder, position);
		}
		// Any field a listener changes during bind shifts the hash and makes this check throw
		// under debug validation.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder controller, RestaurantCardModel.RestaurantCardHolder holder, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public OfferModelV2 id(long id) {
		super.id(id);
		return this;
	}

	public OfferModelV2 setId(CharSequence _id) {
		// The parent hashes the string into the long id, so equal strings give the same id.
		super.id(_id);
		return this;
	}

	public OfferModelV2 setOfferPhoto(String offerPhoto) {
		onMutation();
		// The offer photo is stored as the parent's restaurant photo; equals, hashCode and
		// toString read it back through getRestaurantPhoto.
		super.setRestaurantPhoto(offerPhoto);
		return this;
	}

	public OfferModelV2 setOfferMessage(String offerMessage) {
		onMutation();
		// offerMessage and restaurantName are written directly as fields, while the other values
		// go through parent setters. In both cases onMutation runs first.
		this.offerMessage = offerMessage;
		return this;
	}

	public OfferModelV2 setCuisinesName2(List<String> cuisinesName) {
		onMutation();
		// The list is passed in as given. Because List.equals and List.hashCode depend on the
		// elements, editing the list after the model has been added shifts the hash and trips the
		// bind-time check.
		super.setCuisinesName(cuisinesName);
		return this;
	}

	public OfferModelV2 setDeliveryHours2(RestaurantData.DeliveryHours deliveryHours) {
		onMutation();
		super.setDeliveryHours(deliveryHours);
		return this;
	}

	public OfferModelV2 setDeliveryDuration2(Integer deliveryDuration) {
		onMutation();
		// A null duration is accepted and hashes as 0, while equals separates null from any set
		// value.
		super.setDeliveryDuration(deliveryDuration);
		return this;
	}

	public OfferModelV2 setDeliveryNow2(boolean deliveryNow) {
		onMutation();
		// A primitive flag, so it cannot be null and hashes as 1 for true and 0 for false.
		super.setDeliveryNow(deliveryNow);
		return this;
	}

	public OfferModelV2 setRestaurantRate2(Float restaurantRate) {
		onMutation();
		// A boxed Float, so null is allowed. equals later uses Float.equals rather than ==.
		super.setRestaurantRate(restaurantRate);
		return this;
	}

	public OfferModelV2 setRestaurantLogo2(String restaurantLogo) {
		onMutation();
		super.setRestaurantLogo(restaurantLogo);
		return this;
	}

	public OfferModelV2 setRestaurantName(String restaurantName) {
		onMutation();
		this.restaurantName = restaurantName;
		return this;
	}

	public OfferModelV2 setOnOfferClick(final Function0<Unit> onOfferClicked) {
		onMutation();
		// The offer click goes into the parent's onRestaurantClicked slot, which equals checks
		// only for presence.
		this.onRestaurantClicked = onOfferClicked;
		return this;
	}

	@Override
	public void onVisibilityChanged(float yVisibilityPercent, float xVisibilityPercent, int
			heightVisibilityPercent, int widthVisibilityPercent, RestaurantCardHolder holder) {
		super.onVisibilityChanged(yVisibilityPercent, xVisibilityPercent, heightVisibilityPercent, widthVisibilityPercent, holder);
	}

	@Override
	public void onVisibilityStateChanged(int percentVisibleHeight, RestaurantCardHolder holder) {
		OnModelVisibilityStateChangedListener<OfferModelV2, RestaurantCardHolder> localHandler = onVisibilityListener;
		if (localHandler != null) {
			localHandler.onVisibilityStateChanged(this, holder, percentVisibleHeight);
		}
		super.onVisibilityStateChanged(percentVisibleHeight, holder);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void unbind(RestaurantCardHolder holder) {
		super.unbind(holder);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void addTo(EpoxyController c) {
		super.addTo(c);
		addWithDebugValidation(c);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof OfferModelV2)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		OfferModelV2 that = (OfferModelV2) o;
		if ((onBindListener == null) != (that.onBindListener == null)) {
			return false;
		}
		if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
			return false;
		}
		// Values are read through getters on both sides, so whatever the parent's getters return
		// is what gets compared.
		if (getRestaurantPhoto() != null ? !getRestaurantPhoto().equals(that.getRestaurantPhoto()) : that.getRestaurantPhoto() != null) {
			return false;
		}
		if (getRestaurantLogo() != null ? !getRestaurantLogo().equals(that.getRestaurantLogo()) : that.getRestaurantLogo() != null) {
			return false;
		}
		if (restaurantName != null ? !restaurantName.equals(that.restaurantName) : that.restaurantName != null) {
			return false;
		}
		if (offerMessage != null ? !offerMessage.equals(that.offerMessage) : that.offerMessage != null) {
			return false;
		}
		// deliveryNow is a primitive boolean, so it is compared with != instead of equals.
		if (getDeliveryNow() != that.getDeliveryNow()) {
			return false;
		}
		if (getDeliveryHours() != null ? !getDeliveryHours().equals(that.getDeliveryHours()) : that.getDeliveryHours() != null) {
			return false;
		}
		if (getDeliveryDuration() != null ? !getDeliveryDuration().equals(that.getDeliveryDuration()) : that.getDeliveryDuration() != null) {
			return false;
		}
		if (getCuisinesName() != null ? !getCuisinesName().equals(that.getCuisinesName()) : that.getCuisinesName() != null) {
			return false;
		}
		// Float.equals compares bit patterns, so two NaN rates count as equal while 0.0 and -0.0
		// do not.
		if (getRestaurantRate() != null ? !getRestaurantRate().equals(that.getRestaurantRate()) : that.getRestaurantRate() != null) {
			return false;
		}
		if ((onRestaurantClicked == null) != (that.onRestaurantClicked == null)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (onBindListener != null ? 1 : 0);
		// empty listener slot
		result = 31 * result;
		result = 31 * result + (onVisibilityListener != null ? 1 : 0);
		// empty listener slot
		result = 31 * result;
		result = 31 * result + (getRestaurantPhoto() != null ? getRestaurantPhoto().hashCode() : 0);
		result = 31 * result + (getRestaurantLogo() != null ? getRestaurantLogo().hashCode() : 0);
		result = 31 * result + (restaurantName != null ? restaurantName.hashCode() : 0);
		result = 31 * result + (offerMessage != null ? offerMessage.hashCode() : 0);
		// true adds 1 and false adds 0 at this step, before 31 multiplies it into the next field.
		result = 31 * result + (getDeliveryNow() ? 1 : 0);
		result = 31 * result + (getDeliveryHours() != null ? getDeliveryHours().hashCode() : 0);
		result = 31 * result + (getDeliveryDuration() != null ? getDeliveryDuration().hashCode() : 0);
		result = 31 * result + (getCuisinesName() != null ? getCuisinesName().hashCode() : 0);
		result = 31 * result + (getRestaurantRate() != null ? getRestaurantRate().hashCode() : 0);
		// Only the presence of the click callback is hashed, which matches how equals treats it.
		result = 31 * result + (onRestaurantClicked == null ? 0 : 1);
		return result;
	}

	@Override
	public String toString() {
		// The photo is printed under the offerPhoto label even though it is read from the
		// restaurant photo.
		return "OfferModelV2_{"
				+ "offerPhoto=" + getRestaurantPhoto()
				+ ", restaurantLogo=" + getRestaurantLogo()
				+ ", restaurantName=" + restaurantName
				+ ", offerMessage=" + offerMessage
				+ ", deliveryNow=" + getDeliveryNow()
				+ ", deliveryHours=" + getDeliveryHours()
				+ ", deliveryDuration=" + getDeliveryDuration()
				+ ", cuisinesName=" + getCuisinesName()
				+ ", restaurantRate=" + getRestaurantRate()
				+ "}" + super.toString();


	}
}
