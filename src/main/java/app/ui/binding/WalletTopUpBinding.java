/*
 * Binds R.layout.fragment_wallet_top_up, whose root is a LinearLayout, to a button, an
 * EpoxyRecyclerView, a toolbar and a nested HorizontalLoaderBinding. inflate builds the tree and
 * delegates to bind. bind resolves R.id.btnTopUp, R.id.progressBar, R.id.rv and R.id.toolbarWhite
 * in that order and breaks to the error path at the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class WalletTopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnTopUp;

  /**
   * Holds the result of HorizontalLoaderBinding.bind on the view found by R.id.progressBar, not
   * that view itself.
   */
  @NonNull
  public final HorizontalLoaderBinding progressBar;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private WalletTopUpBinding(@NonNull final LinearLayout rootView,
      @NonNull final MaterialButton btnTopUp, @NonNull final HorizontalLoaderBinding progressBar,
      @NonNull final EpoxyRecyclerView recyclerView, @NonNull final MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnTopUp = btnTopUp;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletTopUpBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so addView does it, and parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static WalletTopUpBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.fragment_wallet_top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletTopUpBinding bind(@NonNull final View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btnTopUp;
      final MaterialButton btnTopUp = ViewBindings.findChildViewById(rootView, R.id.btnTopUp);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Looked up as plain View because it is only handed to HorizontalLoaderBinding.bind. The
      // null check comes first, so a missing view is reported by its id name.
      final View progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }
      // Runs before the rv and toolbarWhite lookups. If this nested bind throws, those two are
      // never checked.
      final HorizontalLoaderBinding progressBarBinding = HorizontalLoaderBinding.bind(progressBar);

      id = R.id.rv;
      final EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.rv);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarWhite;
      // The field is named toolbar, but the id searched is R.id.toolbarWhite.
      final MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbarWhite);
      if (toolbar == null) {
        break missingId;
      }

      return new WalletTopUpBinding((LinearLayout) rootView, btnTopUp, progressBarBinding, recyclerView, toolbar);
    }
    // The message ends with the failed id's resource name, for example id/rv when the recycler
    // view is missing.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
