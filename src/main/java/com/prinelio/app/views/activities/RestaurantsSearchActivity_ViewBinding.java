/*
 * Binds RestaurantsSearchActivity's search EditText and toolbar, forwarding keyboard actions and
 * text changes on the search field to the activity. The watcher instance is kept so that unbind,
 * which may run only once, can remove that same instance later.
 */
package com.prinelio.app.views.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class RestaurantsSearchActivity_ViewBinding implements Unbinder {
  private RestaurantsSearchActivity target;

  private View searchView;

  /**
   * Must be the exact instance that was added, because removeTextChangedListener matches the
   * watcher by instance.
   */
  private TextWatcher searchTextWatcher;

  public RestaurantsSearchActivity_ViewBinding(RestaurantsSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.searchView, "field 'searchView', method 'onKeyboardSearchClicked', and method 'onSearchTextChanged'");
    target.searchView = Utils.castView(view, R.id.searchView, "field 'searchView'", EditText.class);
    searchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id (p1) is forwarded. The activity's boolean is returned, and true tells
        // the TextView the action was handled, so its default action does not run.
        return target.onKeyboardSearchClicked(p1);
      }
    });
    searchTextWatcher = new TextWatcher() {
      // Only onTextChanged reaches the activity, and without the text or ranges, so the activity
      // must read the current text from searchView itself.
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSearchTextChanged();
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RestaurantsSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the saved searchView and watcher below are still needed to detach
    // the listeners.
    target.searchView = null;
    target.toolbar = null;

    ((TextView) searchView).setOnEditorActionListener(null);
    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    // Nulled only after removal, since the removal needed this same instance.
    searchTextWatcher = null;
    searchView = null;
  }
}
