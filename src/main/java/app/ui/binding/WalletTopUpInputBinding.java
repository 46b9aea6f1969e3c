/*
 * Binds a layout rooted in a FrameLayout: one TextInputEditText and three TextViews. inflate
 * builds the tree, bind finds all four children by id in order, and the private constructor stores
 * them as final fields. If any child is missing, bind throws instead of returning a partial
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.textfield.TextInputEditText;

public final class WalletTopUpInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Most field names here match their view ids. The exception is walletTitleText, which is found
   * under tvWalletTitle.
   */
  @NonNull
  public final TextInputEditText etWalletAmount;

  @NonNull
  public final TextView tvRemainingAmount;

  @NonNull
  public final TextView tvTopupLimitError;

  @NonNull
  public final TextView walletTitleText;

  private WalletTopUpInputBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText etWalletAmount, @NonNull TextView tvRemainingAmount,
      @NonNull TextView tvTopupLimitError, @NonNull TextView walletTitleText) {
    this.rootView = rootView;
    this.etWalletAmount = etWalletAmount;
    this.tvRemainingAmount = tvRemainingAmount;
    this.tvTopupLimitError = tvTopupLimitError;
    this.walletTitleText = walletTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletTopUpInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletTopUpInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. Adding happens only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.wallet_top_up_input_epoxy_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletTopUpInputBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw, with id still set to the lookup that failed.
    missingId: {
      id = R.id.etWalletAmount;
      TextInputEditText etWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (etWalletAmount == null) {
        break missingId;
      }

      id = R.id.tvRemainingAmount;
      TextView tvRemainingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingAmount == null) {
        break missingId;
      }

      id = R.id.tvTopupLimitError;
      TextView tvTopupLimitError = ViewBindings.findChildViewById(rootView, id);
      if (tvTopupLimitError == null) {
        break missingId;
      }

      id = R.id.tvWalletTitle;
      TextView walletTitleText = ViewBindings.findChildViewById(rootView, id);
      if (walletTitleText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, and this line is reached only when all four views exist.
      // Any other root type throws ClassCastException.
      return new WalletTopUpInputBinding((FrameLayout) rootView, etWalletAmount, tvRemainingAmount,
          tvTopupLimitError, walletTitleText);
    }
    // Example: if tvTopupLimitError is absent, the first two lookups succeed and the third breaks.
    // The message then ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
