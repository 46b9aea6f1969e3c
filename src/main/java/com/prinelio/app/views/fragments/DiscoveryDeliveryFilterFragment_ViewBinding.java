/*
 * Finds the recycler view and the empty-state text by id and assigns them to the fragment, failing
 * if either view is missing. unbind sets both fields back to null and can run only once.
 */
package com.prinelio.app.views.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class DiscoveryDeliveryFilterFragment_ViewBinding implements Unbinder {
	private DiscoveryDeliveryFilterFragment target;

	public DiscoveryDeliveryFilterFragment_ViewBinding(DiscoveryDeliveryFilterFragment target,
	                                                   View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",
				RecyclerView.class);
		target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'",
				TextView.class);
	}

	@Override
	public void unbind() {
		DiscoveryDeliveryFilterFragment target = this.target;
		// Throws on a second unbind, because target was already set to null.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.recyclerView = null;
		target.tvEmptyView = null;
	}
}
