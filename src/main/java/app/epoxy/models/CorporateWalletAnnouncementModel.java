/*
 * Epoxy model for a promo banner row that uses the corporate wallet layout and holds a title, a
 * description and an action callback inherited from PromoBanner. Its setters call onMutation
 * before writing and return this so calls can be chained. setHint writes to the parent's title and
 * setSubtitle writes to the parent's description. Epoxy calls handlePreBind before binding and
 * handlePostBind after it, and both check that the model's hash has not moved since it was added
 * to a controller. equals and hashCode drive Epoxy's diffing: text is compared by value, while
 * callbacks and listeners are compared only by whether they are set.
 */
package app.epoxy.models;

import app.holder.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CorporateWalletAnnouncementModel extends PromoBanner implements
		GeneratedModel<ViewBindingHolder>, CorporateWalletAnnouncementModelBuilder {
	/**
	 * Optional hook that handlePostBind calls with this model, the holder and the adapter
	 * position. equals and hashCode look only at whether it is set, not at which hook it is.
	 */
	private OnModelBoundListener<CorporateWalletAnnouncementModel, ViewBindingHolder> onBindListener;
	/**
	 * Optional hook that onVisibilityStateChanged calls before the parent's own handling. equals
	 * and hashCode treat it by presence only.
	 */
	private OnModelVisibilityStateChangedListener<CorporateWalletAnnouncementModel, ViewBindingHolder> onVisibilityListener;

	@Override
	protected int getDefaultLayout() {
		return R.layout.view_corporate_deposite_bussiness_wallet;
	}

	@Override
	public void handlePostBind(ViewBindingHolder holder, int position) {
		// Read into a local once so the null check and the call use the same reference.
		OnModelBoundListener<CorporateWalletAnnouncementModel, ViewBindingHolder> localHandler = onBindListener;
		if (localHandler != null) {
			localHandler.onModelBound(this, holder, position);
		}
		// This runs after the listener, so a listener that changes a field during bind is caught.
		// With Epoxy's debug validation on, the current hashCode is compared with the one recorded
		// when the model was added, and a mismatch throws with this message.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder holder, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public CorporateWalletAnnouncementModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public CorporateWalletAnnouncementModel setKey(CharSequence _key) {
		// The key goes through the parent's CharSequence overload of id, which hashes it into the
		// long id, so equal keys give equal ids.
		super.id(_key);
		return this;
	}

	@Override
	public CorporateWalletAnnouncementModel setOnAction(
			final Function0<Unit> onCheckItOutClick) {
		// onMutation runs before the write so that, under debug validation, changing a model that
		// is already added to a controller throws before the field is touched.
		onMutation();
		this.onCheckItOutButtonClick = onCheckItOutClick;
		return this;
	}

	@Override
	public void onVisibilityChanged(float carouselTotalHorizontalOffsetPx, float carouselTotalVerticalOffsetPx, int carouselAvailableWidthPx, int carouselAvailableHeightPx, ViewBindingHolder holder) {
		super.onVisibilityChanged(carouselTotalHorizontalOffsetPx, carouselTotalVerticalOffsetPx, carouselAvailableWidthPx, carouselAvailableHeightPx, holder);
	}

	@Override
	public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
		OnModelVisibilityStateChangedListener<CorporateWalletAnnouncementModel, ViewBindingHolder> localHandler = onVisibilityListener;
		if (localHandler != null) {
			localHandler.onVisibilityStateChanged(this, holder, visibilityState);
		}
		super.onVisibilityStateChanged(visibilityState, holder);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void unbind(ViewBindingHolder holder) {
		super.unbind(holder);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void addTo(EpoxyController c) {
		super.addTo(c);
		// This must follow super.addTo. It ties the model to this controller so that onMutation
		// and the bind-time hash checks have a reference to compare against.
		addWithDebugValidation(c);
	}

	@Override
	public CorporateWalletAnnouncementModel setSubtitle(String description) {
		onMutation();
		// The subtitle is kept in the parent's description field, and that field is what equals,
		// hashCode and toString read.
		super.setDescription(description);
		return this;
	}

	@Override
	public CorporateWalletAnnouncementModel setHint(String title) {
		onMutation();
		// The hint is kept in the parent's title field rather than in a separate field.
		super.setTitle(title);
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CorporateWalletAnnouncementModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		CorporateWalletAnnouncementModel that = (CorporateWalletAnnouncementModel) o;
		// Callbacks and listeners are compared only by whether they are set. Rebuilding the model
		// with a fresh lambda therefore does not, on its own, make Epoxy rebind the row.
		if ((onBindListener == null) != (that.onBindListener == null)) {
			return false;
		}
		if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
			return false;
		}
		if ((onCheckItOutButtonClick == null) != (that.onCheckItOutButtonClick == null)) {
			return false;
		}
		if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that
				.getTitle() != null) {
			return false;
		}
		if (getDescription() != null ? !getDescription().equals(
				that.getDescription()) : that.getDescription() != null) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Each step multiplies by 31 and adds the field's share, wrapping silently on int
		// overflow. With super hash h and both listeners and the click null, the steps give 31h,
		// 961h, 29791h, 923521h, then 28629151h. A set click adds 1 at that last step.
		result = 31 * result + (onBindListener != null ? 1 : 0);
		// empty listener slot
		result = 31 * result;
		result = 31 * result + (onVisibilityListener != null ? 1 : 0);
		// empty listener slot
		result = 31 * result;
		result = 31 * result + (onCheckItOutButtonClick == null ? 0 : 1);
		result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
		result = 31 * result
				+ (getDescription() != null ? getDescription().hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// The label printed here differs from the class name, which matters when searching logs
		// for this model.
		return "CorporateBusinessWalletAnnouncementEpoxyModel_{"
				+ "corporateWalletSectionTitle="
				+ getTitle()
				+ ", corporateWalletSectionDescription="
				+ getDescription() + "}" + super.toString();


	}
}
