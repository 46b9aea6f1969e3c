/*
 * Epoxy model for the second folder row layout, bound through a ViewBindingHolder and carrying a
 * FolderDomain plus a click callback that receives a FolderDomain. Chained setters call onMutation
 * before writing, so edits made after the model is added to a controller are flagged under debug
 * validation. handlePreBind and handlePostBind compare the current hash with the one recorded at
 * add time, the second doing so after the optional bound listener has run. equals and hashCode
 * compare the folder by value and the callbacks only by presence, which decides when Epoxy rebinds
 * the row.
 */
package app.epoxy.models;

import app.holder.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import domain.FolderDomain;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FolderModelV2 extends FolderRow implements GeneratedModel<ViewBindingHolder> {
	/**
	 * Optional hook called after each bind; equals and hashCode only note whether it is set.
	 */
	private OnModelBoundListener<FolderModelV2, ViewBindingHolder> onBindListener;
	private OnModelVisibilityStateChangedListener<FolderModelV2, ViewBindingHolder> onVisibilityListener;

	@Override
	protected int getDefaultLayout() {
		return R.layout.row_item_folder_v2;
	}

	@Override
	public void handlePostBind(ViewBindingHolder holder, int position) {
		OnModelBoundListener<FolderModelV2, ViewBindingHolder> localHandler = onBindListener;
		if (localHandler != null) {
			localHandler.onModelBound(this, holder, position);
		}
		// Runs after the listener so that any change the listener makes to the model is caught by
		// the hash comparison.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder holder, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public FolderModelV2 id(long id) {
		super.id(id);
		return this;
	}

	public FolderModelV2 setId(CharSequence _id) {
		// The CharSequence id is hashed to the long id by the parent, so two rows built with the
		// same string share an id.
		super.id(_id);
		return this;
	}

	public FolderModelV2 setFolder(FolderDomain folder) {
		// The stored FolderDomain feeds equals and hashCode by value, so replace the object
		// instead of editing it after the model has been added.
		onMutation();
		this.folder = folder;
		return this;
	}

	public FolderModelV2 setOnFolderClick(final Function1<? super FolderDomain, Unit> onFolderClicked) {
		onMutation();
		// The click callback receives a FolderDomain and is compared only by whether it is set.
		this.onFolderClicked = onFolderClicked;
		return this;
	}

	@Override
	public void onVisibilityChanged(float yVisibilityPercent, float xVisibilityPercent, int
			heightVisibilityPercent, int widthVisibilityPercent, ViewBindingHolder holder) {
		super.onVisibilityChanged(yVisibilityPercent, xVisibilityPercent, heightVisibilityPercent, widthVisibilityPercent, holder);
	}

	@Override
	public void onVisibilityStateChanged(int percentVisibleHeight, ViewBindingHolder holder) {
		OnModelVisibilityStateChangedListener<FolderModelV2, ViewBindingHolder> localHandler = onVisibilityListener;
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

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof FolderModelV2)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		FolderModelV2 that = (FolderModelV2) o;
		if ((onBindListener == null) != (that.onBindListener == null)) {
			return false;
		}
		if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
			return false;
		}
		// Folder equality delegates to FolderDomain.equals; a null folder equals only another null
		// folder.
		if (folder != null ? !folder.equals(that.folder) : that.folder != null) {
			return false;
		}
		if ((onFolderClicked == null) != (that.onFolderClicked == null)) {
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
		// The folder's hash is mixed in after the four listener steps; a null folder adds 0.
		result = 31 * result + (folder != null ? folder.hashCode() : 0);
		result = 31 * result + (onFolderClicked == null ? 0 : 1);
		return result;
	}

	@Override
	public String toString() {
		return "FolderModelV2_{"
				+ "folder=" + folder
				+ "}" + super.toString();


	}
}
