/*
 * Binds the item search screen: a search text field, a toolbar, an item list and an
 * add-custom-dish button. The search field carries two listeners at once: an editor action
 * listener for the keyboard's action key and a text watcher for every edit. The button calls back
 * through a debounced click listener. Unbind nulls the fields and detaches all three listeners
 * from the views it stored.
 */
package com.prinelio.app.views.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class ItemsSearchActivity_ViewBinding implements Unbinder {
  private ItemsSearchActivity target;

  /**
   * The search view is stored so unbind can clear its editor listener and remove this watcher
   * instance.
   */
  private View searchViewView;

  private TextWatcher searchViewWatcher;

  private View btnAddCustomDishView;

  public ItemsSearchActivity_ViewBinding(ItemsSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.searchView, "field 'searchView', method 'onKeyboardSearchClicked', and method 'onSearchTextChanged'");
    target.searchView = Utils.castView(view, R.id.searchView, "field 'searchView'", EditText.class);
    searchViewView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is passed on, and the handler's boolean becomes the listener's
        // result; returning true tells the text view the action was consumed.
        return target.onKeyboardSearchClicked(p1);
      }
    });
    searchViewWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The watcher passes no text, so the handler must read searchView itself.
        target.onSearchTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchViewWatcher);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_custom_dish, "field 'btnAddCustomDish' and method 'onAddCustomDishClicked'");
    target.btnAddCustomDish = Utils.castView(view, R.id.btn_add_custom_dish, "field 'btnAddCustomDish'", Button.class);
    btnAddCustomDishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCustomDishClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ItemsSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting this.target to null first makes a second unbind throw.
    this.target = null;

    target.searchView = null;
    target.toolbar = null;
    target.rvItems = null;
    target.btnAddCustomDish = null;

    ((TextView) searchViewView).setOnEditorActionListener(null);
    ((TextView) searchViewView).removeTextChangedListener(searchViewWatcher);
    searchViewWatcher = null;
    searchViewView = null;

    // Clearing the button listener releases the activity it captured.
    btnAddCustomDishView.setOnClickListener(null);
    btnAddCustomDishView = null;
  }
}
