/*
 * Collects the eleven child views of the fragment_referral layout, plus its ConstraintLayout root,
 * into final public fields: four MaterialButtons, an ImageView, a LinearLayout, a ProgressBar and
 * four TextViews. bind looks the children up one by one in a fixed order and stops at the first
 * one absent, throwing with its resource name. When all are present, bind passes them by position
 * to the private constructor. inflate only produces the view tree and feeds its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentReferralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCopy;

  @NonNull
  public final MaterialButton btnReferralTerms;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as MaterialButton although its id is ivBack, so the layout element must be a
   * MaterialButton or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvReferralCaption;

  @NonNull
  public final TextView tvReferralValue;

  @NonNull
  public final TextView tvReferralSubtitle;

  @NonNull
  public final TextView tvReferralTitle;

  /**
   * Parameter order must match the call at the end of bind exactly. Several arguments share a
   * type, so a swap would compile but bind the wrong view.
   */
  private FragmentReferralBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCopy, @NonNull MaterialButton btnReferralTerms,
      @NonNull MaterialButton btnShare, @NonNull ImageView imageView,
      @NonNull MaterialButton btnBack, @NonNull LinearLayout layoutContent,
      @NonNull ProgressBar progressBar, @NonNull TextView tvReferralCaption,
      @NonNull TextView tvReferralValue, @NonNull TextView tvReferralSubtitle,
      @NonNull TextView tvReferralTitle) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnReferralTerms = btnReferralTerms;
    this.btnShare = btnShare;
    this.imageView = imageView;
    this.btnBack = btnBack;
    this.layoutContent = layoutContent;
    this.progressBar = progressBar;
    this.tvReferralCaption = tvReferralCaption;
    this.tvReferralValue = tvReferralValue;
    this.tvReferralSubtitle = tvReferralSubtitle;
    this.tvReferralTitle = tvReferralTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here whatever the flag says, so the returned view is the fragment_referral
    // root; the parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCopy;
      MaterialButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnReferralTerms;
      MaterialButton btnReferralTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnReferralTerms == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // btnBack, layoutContent, tvReferralCaption and tvReferralValue are found by ids that do not
      // match their field names (ivBack, ll, textView4, textView5). Renaming one of these fields
      // leaves the lookup untouched, while changing one of these ids makes bind throw.
      id = R.id.ivBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView tvReferralCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralCaption == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView tvReferralValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralValue == null) {
        break missingId;
      }

      id = R.id.tvReferralSubtitle;
      TextView tvReferralSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralSubtitle == null) {
        break missingId;
      }

      id = R.id.tvReferralTitle;
      TextView tvReferralTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all eleven lookups succeed, so a wrong root
      // type surfaces as ClassCastException rather than as a missing-view error.
      return new FragmentReferralBinding((ConstraintLayout) rootView, btnCopy, btnReferralTerms,
          btnShare, imageView, btnBack, layoutContent, progressBar, tvReferralCaption,
          tvReferralValue, tvReferralSubtitle, tvReferralTitle);
    }
    // With several views absent, the message names only the earliest in lookup order, for example
    // btnCopy ahead of progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
