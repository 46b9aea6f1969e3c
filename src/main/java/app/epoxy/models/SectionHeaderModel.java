package app.epoxy.models;

import app.holder.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import kotlin.Triple;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Header row with a title, an expiry and a see-all control. setEnabled and setOnAction map onto
 * the see-all fields.
 */
public class SectionHeaderModel extends TimedTitleHeader implements GeneratedModel<ViewBindingHolder>,
		ListItemModelBuilder {
	private OnModelBoundListener<SectionHeaderModel, ViewBindingHolder> onBindListener;
	private OnModelVisibilityStateChangedListener<SectionHeaderModel, ViewBindingHolder> onVisibilityListener;

	@Override
	protected int getDefaultLayout() {
		return R.layout.row_section_header;
	}

	@Override
	public void handlePostBind(ViewBindingHolder holder, int position) {
		OnModelBoundListener<SectionHeaderModel, ViewBindingHolder> localHandler = onBindListener;
		if (localHandler != null) {
			localHandler.onModelBound(this, holder, position);
		}
		// Checked after the listener, so changes made during onModelBound are caught.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder holder, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public SectionHeaderModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public SectionHeaderModel setKey(CharSequence _key) {
		// The key goes to id(), so headers with equal keys collide as equal numeric ids would.
		super.id(_key);
		return this;
	}

	@Override
	public SectionHeaderModel setSeeAllVisible(boolean enabled) {
		onMutation();
		// Enabled here means the see-all control is shown. It writes showSeeAll, which equals and
		// hash compare.
		this.showSeeAll = enabled;
		return this;
	}

	@Override
	public SectionHeaderModel setOnSeeAllClick(final Function0<Unit> onCheckItOutClick) {
		onMutation();
		// Stored as the see-all click handler. Only its presence affects equality.
		this.onSeeAllClicked = onCheckItOutClick;
		return this;
	}

	@Override
	public void onVisibilityChanged(float yVisibilityPercent, float xVisibilityPercent, int
			heightVisibilityPercent, int widthVisibilityPercent, ViewBindingHolder holder) {
		super.onVisibilityChanged(yVisibilityPercent, xVisibilityPercent, heightVisibilityPercent, widthVisibilityPercent, holder);
	}

	@Override
	public void onVisibilityStateChanged(int percentVisibleHeight, ViewBindingHolder holder) {
		OnModelVisibilityStateChangedListener<SectionHeaderModel, ViewBindingHolder> localHandler = onVisibilityListener;
		if (localHandler != null) {
			localHandler.onVisibilityStateChanged(this, holder, percentVisibleHeight);
		}
		super.onVisibilityStateChanged(percentVisibleHeight, holder);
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
		// Stores the add-time hash used by the pre-bind and post-bind checks.
		addWithDebugValidation(c);
	}

	public SectionHeaderModel setRemainingFlashTime(Triple<Long, Long, Long>
			remainingFlashTime) {
		onMutation();
		// Goes through the parent setter. equals and hash read it back with getExpiry().
		super.setExpiry(remainingFlashTime);
		return this;
	}

	@Override
	public SectionHeaderModel setTitle(String title) {
		onMutation();
		// onMutation runs before the write, so changing the title after add is reported.
		this.title = title;
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SectionHeaderModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		SectionHeaderModel that = (SectionHeaderModel) o;
		if ((onBindListener == null) != (that.onBindListener == null)) {
			return false;
		}
		if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
			return false;
		}
		if (title != null ? !title.equals(that.title) : that.title != null) {
			return false;
		}
		// Triple equality is element-wise, so any changed value makes the headers differ.
		if (getExpiry() != null ? !getExpiry().equals(that.getExpiry()) : that
				.getExpiry() != null) {
			return false;
		}
		if ((showSeeAll != that.showSeeAll)) {
			return false;
		}
		if ((onSeeAllClicked == null) != (that.onSeeAllClicked == null)) {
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
		// Hashed in the same fields as equals, keeping bind-time validation accurate.
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (getExpiry() != null ? getExpiry().hashCode() : 0);
		result = 31 * result + (showSeeAll ? 1 : 0);
		result = 31 * result + (onSeeAllClicked == null ? 0 : 1);
		return result;
	}

	@Override
	public String toString() {
		return "SectionHeaderModel_{"
				+ "title=" + title
				+ ", remainingFlashTime=" + getExpiry()
				+ ", isSeeAllVisible=" + showSeeAll
				+ "}" + super.toString();


	}
}
