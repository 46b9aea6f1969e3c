/*
 * Binds the views of R.layout.fragment_tag_photos. inflate builds the tree and passes its root to
 * bind, which resolves nine child views in a fixed order and wraps them in one holder with final
 * fields. The toolbar child is not stored as a raw view: bind passes it to
 * WhiteToolbarBinding.bind, so callers reach its inner views through a nested binding. A failed
 * lookup stops the walk at once, so later ids are never searched and the exception names only the
 * first one that was absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentTagPhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton btnAddCustomDish;

  @NonNull
  public final EditText etCustomDish;

  /**
   * A ConstraintLayout Group, so setting its visibility changes every view it references together.
   */
  @NonNull
  public final Group groupNoMenu;

  @NonNull
  public final RecyclerView rvCategorySelector;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final RecyclerView rvPhotos;

  /**
   * Typed as EditText, so the view under R.id.searchView must be an EditText or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText searchView;

  @NonNull
  public final WhiteToolbarBinding toolbar;

  @NonNull
  public final TextView tvNoMenu;

  private FragmentTagPhotosBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton btnAddCustomDish, @NonNull EditText etCustomDish,
      @NonNull Group groupNoMenu, @NonNull RecyclerView rvCategorySelector,
      @NonNull RecyclerView rvItems, @NonNull RecyclerView rvPhotos, @NonNull EditText searchView,
      @NonNull WhiteToolbarBinding toolbar, @NonNull TextView tvNoMenu) {
    this.root = root;
    this.btnAddCustomDish = btnAddCustomDish;
    this.etCustomDish = etCustomDish;
    this.groupNoMenu = groupNoMenu;
    this.rvCategorySelector = rvCategorySelector;
    this.rvItems = rvItems;
    this.rvPhotos = rvPhotos;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.tvNoMenu = tvNoMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTagPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the result is not attached anywhere and gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the view is added afterwards
    // with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_tag_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagPhotosBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_add_custom_dish;
      MaterialButton btnAddCustomDish = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCustomDish == null) {
        break missingId;
      }

      id = R.id.et_custom_dish;
      EditText etCustomDish = ViewBindings.findChildViewById(rootView, id);
      if (etCustomDish == null) {
        break missingId;
      }

      id = R.id.group_no_menu;
      Group groupNoMenu = ViewBindings.findChildViewById(rootView, id);
      if (groupNoMenu == null) {
        break missingId;
      }

      id = R.id.rv_category_selector;
      RecyclerView rvCategorySelector = ViewBindings.findChildViewById(rootView, id);
      if (rvCategorySelector == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The wrapper built here, not the toolbar View itself, is what the constructor stores in the
      // toolbar field.
      WhiteToolbarBinding binding_toolbar = WhiteToolbarBinding.bind(toolbar);

      id = R.id.tv_no_menu;
      TextView tvNoMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMenu == null) {
        break missingId;
      }

      return new FragmentTagPhotosBinding((ConstraintLayout) rootView, btnAddCustomDish, etCustomDish,
          groupNoMenu, rvCategorySelector, rvItems, rvPhotos, searchView, binding_toolbar,
          tvNoMenu);
    }
    // Reached only through a break. id still holds the view that was not found: if the first eight
    // lookups succeed and tv_no_menu is missing, id is R.id.tv_no_menu and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
