/*
 * Epoxy model for the second section header layout that carries a DeliverySectionHeaderDomain, a
 * See All flag with its click callback, and an expiry passed as a Triple of Longs. It implements
 * SectionHeaderModelV2Builder, so callers can set the header and key through that interface. The
 * remaining setters are specific to this class. Each setter calls onMutation before writing and
 * returns this. The bind hooks verify that the hash recorded when the model was added still
 * matches. equals and hashCode compare the header, expiry and flag by value and the callbacks only
 * by presence.
 */
package app.epoxy.models;

import app.holder.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import domain.DeliverySectionHeaderDomain;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SectionHeaderModelV2 extends TimedHeader implements GeneratedModel<ViewBindingHolder>,
		SectionHeaderModelV2Builder {
	/**
	 * Optional hook called by handlePostBind; only whether it is set affects equals and hashCode.
	 */
	private OnModelBoundListener<SectionHeaderModelV2, ViewBindingHolder> onBindListener;
	private OnModelVisibilityStateChangedListener<SectionHeaderModelV2, ViewBindingHolder> onVisibilityListener;

	@Override
	protected int getDefaultLayout() {
		return R.layout.row_section_header_v2;
	}

	@Override
	public void handlePostBind(ViewBindingHolder holder, int position) {
		OnModelBoundListener<SectionHeaderModelV2, ViewBindingHolder> localHandler = onBindListener;
		if (localHandler != null) {
			localHandler.onModelBound(this, holder, position);
		}
		// This comes after the listener call so that edits made during bind are caught by the hash
		// comparison.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder holder, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public SectionHeaderModelV2 id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public SectionHeaderModelV2 setKey(CharSequence _key) {
		// The key is hashed into the long id by the parent's CharSequence overload, so identical
		// keys map to the same id.
		super.id(_key);
		return this;
	}

	@Override
	public SectionHeaderModelV2 setHeader(DeliverySectionHeaderDomain header) {
		// The header object feeds equals and hashCode by value, so replace it instead of editing
		// it after the model has been added.
		onMutation();
		this.header = header;
		return this;
	}

	public SectionHeaderModelV2 setSeeAllVisible(boolean seeAllVisible) {
		onMutation();
		// This flag is hashed as 1 or 0 and compared with != in equals.
		this.showSeeAll = seeAllVisible;
		return this;
	}

	public SectionHeaderModelV2 setOnSeeAllClick(final Function0<Unit> onBtnSeeAllClicked) {
		onMutation();
		// Stored for the See All button and compared only by presence, so a new lambda on each
		// build does not force a rebind.
		this.onBtnSeeAllClicked = onBtnSeeAllClicked;
		return this;
	}

	@Override
	public void onVisibilityChanged(float yVisibilityPercent, float xVisibilityPercent, int
			heightVisibilityPercent, int widthVisibilityPercent, ViewBindingHolder holder) {
		super.onVisibilityChanged(yVisibilityPercent, xVisibilityPercent, heightVisibilityPercent, widthVisibilityPercent, holder);
	}

	@Override
	public void onVisibilityStateChanged(int percentVisibleHeight, ViewBindingHolder holder) {
		OnModelVisibilityStateChangedListener<SectionHeaderModelV2, ViewBindingHolder> localHandler = onVisibilityListener;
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
		addWithDebugValidation(c);
	}

	public SectionHeaderModelV2 setRemainingFlashTime(Triple<Long, Long, Long>
			remainingFlashTime) {
		onMutation();
		// Forwarded to the parent's setExpiry after onMutation. Triple equality compares each of
		// its three components in order.
		super.setExpiry(remainingFlashTime);
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SectionHeaderModelV2)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		SectionHeaderModelV2 that = (SectionHeaderModelV2) o;
		if ((onBindListener == null) != (that.onBindListener == null)) {
			return false;
		}
		if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
			return false;
		}
		// Header equality delegates to DeliverySectionHeaderDomain.equals; a null header equals
		// only another null header.
		if (header != null ? !header.equals(that.header) : that.header != null) {
			return false;
		}
		if (getExpiry() != null ? !getExpiry().equals(that.getExpiry()) : that
				.getExpiry() != null) {
			return false;
		}
		if ((showSeeAll != that.showSeeAll)) {
			return false;
		}
		if ((onBtnSeeAllClicked == null) != (that.onBtnSeeAllClicked == null)) {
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
		// The header hash comes after the four listener steps, and a null header adds 0.
		result = 31 * result + (header != null ? header.hashCode() : 0);
		result = 31 * result + (getExpiry() != null ? getExpiry().hashCode() : 0);
		result = 31 * result + (showSeeAll ? 1 : 0);
		result = 31 * result + (onBtnSeeAllClicked == null ? 0 : 1);
		return result;
	}

	@Override
	public String toString() {
		// The header is printed with its own toString, followed by the expiry and the See All
		// flag.
		return "SectionHeaderModelV2_{"
				+ "header=" + header
				+ ", remainingFlashTime=" + getExpiry()
				+ ", isSeeAllVisible=" + showSeeAll
				+ "}" + super.toString();


	}
}
