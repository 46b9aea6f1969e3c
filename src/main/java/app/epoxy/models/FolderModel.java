/*
 * Epoxy model for a folder row that creates its own FolderItemHolder, uses the folder row layout,
 * and carries a FolderResponse plus a click callback that receives a FolderResponse. Setters call
 * onMutation before writing, so changes made after the model joins a controller are flagged, and
 * they return this for chaining. The bind hooks run an optional listener and then check that the
 * model's hash has not shifted since it was added. equals and hashCode, which Epoxy's diffing
 * uses, compare the folder by value and the callbacks only by presence.
 */
package app.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.others.FolderResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FolderModel extends FolderItem2 implements GeneratedModel<FolderItem2.FolderItemHolder> {
	private OnModelBoundListener<FolderModel, FolderItemHolder> onBindListener;
	private OnModelVisibilityStateChangedListener<FolderModel, FolderItemHolder> onVisibilityListener;

	@Override
	protected FolderItemHolder createNewHolder(ViewParent parent) {
		// Each call returns a new, empty holder, which Epoxy attaches to the inflated view
		// afterwards.
		return new FolderItemHolder();
	}

	@Override
	protected int getDefaultLayout() {
		return R.layout.row_item_folder;
	}

	@Override
	public void handlePostBind(FolderItem2.FolderItemHolder holder, int position) {
		OnModelBoundListener<FolderModel, FolderItemHolder> localHandler = onBindListener;
		if (localHandler != null) {
			localHandler.onModelBound(this, holder, position);
		}
		// A bound listener that edits the model makes this check throw when debug validation is
		// on.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder controller, FolderItem2.FolderItemHolder holder, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public FolderModel id(long id) {
		super.id(id);
		return this;
	}

	public FolderModel setId(CharSequence id) {
		// The parent hashes the string into the long id, so equal strings give the same id.
		super.id(id);
		return this;
	}

	public FolderModel setFolder(FolderResponse folder) {
		// Setting a folder after the model has been added to a controller trips onMutation under
		// debug validation, so set it while building.
		onMutation();
		this.folder = folder;
		return this;
	}

	public FolderModel setOnFolderClick(final Function1<? super FolderResponse, Unit> onFolderClicked) {
		onMutation();
		// The callback counts only by presence, so swapping one set callback for another changes
		// neither equals nor hashCode.
		this.onFolderClicked = onFolderClicked;
		return this;
	}

	@Override
	public void onVisibilityChanged(float yVisibilityPercent, float xVisibilityPercent, int
			heightVisibilityPercent, int widthVisibilityPercent, FolderItemHolder holder) {
		super.onVisibilityChanged(yVisibilityPercent, xVisibilityPercent, heightVisibilityPercent, widthVisibilityPercent, holder);
	}

	@Override
	public void onVisibilityStateChanged(int percentVisibleHeight, FolderItemHolder holder) {
		OnModelVisibilityStateChangedListener<FolderModel, FolderItemHolder> localHandler = onVisibilityListener;
		if (localHandler != null) {
			localHandler.onVisibilityStateChanged(this, holder, percentVisibleHeight);
		}
		super.onVisibilityStateChanged(percentVisibleHeight, holder);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void unbind(FolderItem2.FolderItemHolder holder) {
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
		if (!(o instanceof FolderModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		FolderModel that = (FolderModel) o;
		if ((onBindListener == null) != (that.onBindListener == null)) {
			return false;
		}
		if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
			return false;
		}
		// Folder equality is whatever FolderResponse.equals decides, and that result determines
		// whether Epoxy treats the row as changed.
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
		// A null folder contributes 0 at this step, the same as a folder whose own hash is 0.
		result = 31 * result + (folder != null ? folder.hashCode() : 0);
		result = 31 * result + (onFolderClicked == null ? 0 : 1);
		return result;
	}

	@Override
	public String toString() {
		// Only the folder is printed here; the parent's toString is appended after the closing
		// brace.
		return "FolderModel_{"
				+ "folder=" + folder
				+ "}" + super.toString();


	}
}
