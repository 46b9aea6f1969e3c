/*
 * Attaches CreditCardsFragment's four view fields to views found by id in the inflated layout,
 * failing if a required view is missing. It also connects the add-card button to
 * onAddNewCardFabClicked through a debouncing click listener. unbind reverses all of this once.
 */
package app.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.prinelio.app.views.custom.ScrollAwareFAB;

public class CreditCardsFragment_ViewBinding implements Unbinder {
	private CreditCardsFragment target;

	/**
	 * Keeps the button so unbind can remove its click listener even after the fragment's field is
	 * set to null.
	 */
	private View addCardFabView;

	public CreditCardsFragment_ViewBinding(final CreditCardsFragment target, View source) {
		this.target = target;

		target.rvCards = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvCards'",
				RecyclerView.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'",
				ProgressBar.class);
		View view;
		view = Utils.findRequiredView(source, R.id.fab,
				"field 'fabAddNewCard' and method 'onAddNewCardFabClicked'");
		target.fabAddNewCard = Utils.castView(view, R.id.fab,
				"field 'fabAddNewCard'", ScrollAwareFAB.class);
		addCardFabView = view;
		// The debouncing listener ignores repeated taps that come in quick succession, so
		// onAddNewCardFabClicked is not called twice by one burst.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onAddNewCardFabClicked(p0);
			}
		});
		target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmpty'",
				TextView.class);
	}

	@Override
	public void unbind() {
		CreditCardsFragment target = this.target;
		// A second unbind throws, because target is set to null the first time.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.rvCards = null;
		target.progressBar = null;
		target.fabAddNewCard = null;
		target.tvEmpty = null;

		addCardFabView.setOnClickListener(null);
		addCardFabView = null;
	}
}
