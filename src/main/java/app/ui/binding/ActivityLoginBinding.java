/*
 * Gives typed handles to the views of the activity_login layout. inflate creates the layout from a
 * LayoutInflater and hands its root to bind. bind resolves each required child by id, stops at the
 * first one not found and throws with that id's resource name; otherwise it passes every view to
 * the private constructor. All view fields are final and set once, so a binding exists only when
 * all nineteen looked-up views were found. getRoot returns the root, which bind treats as a
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; the same object also sits in the
   * public constraintLayout field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnExitFocus;

  @NonNull
  public final ImageButton btnLoginFb;

  @NonNull
  public final ImageButton btnLoginGoogle;

  @NonNull
  public final MaterialButton btnLoginGuest;

  /**
   * Typed only as View, so callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View clContainer;

  @NonNull
  public final View clInnerContainer;

  /**
   * Not a child lookup: bind fills this with the root view itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialCardView cvContainer;

  @NonNull
  public final Group groupNonFocus;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final Space spaceContainer;

  @NonNull
  public final Space spaceLoginFb;

  @NonNull
  public final TabLayout tlAuth;

  @NonNull
  public final TextView tvLoginSlogan;

  @NonNull
  public final TextView tvTitle;

  /**
   * Filled from the view whose id is view, not from an id matching this field's name.
   */
  @NonNull
  public final View viewAuthTop;

  @NonNull
  public final View viewTabSeparator;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null; the
   * root arrives twice, as rootView and as constraintLayout.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnExitFocus, @NonNull ImageButton btnLoginFb,
      @NonNull ImageButton btnLoginGoogle, @NonNull MaterialButton btnLoginGuest,
      @NonNull View clContainer, @NonNull View clInnerContainer,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout container,
      @NonNull MaterialCardView cvContainer, @NonNull Group groupNonFocus,
      @NonNull Guideline guideline2, @NonNull AppCompatImageView imgLogo,
      @NonNull AppCompatImageView ivBackground, @NonNull Space spaceContainer,
      @NonNull Space spaceLoginFb, @NonNull TabLayout tlAuth, @NonNull TextView tvLoginSlogan,
      @NonNull TextView tvTitle, @NonNull View viewAuthTop, @NonNull View viewTabSeparator) {
    this.rootView = rootView;
    this.btnExitFocus = btnExitFocus;
    this.btnLoginFb = btnLoginFb;
    this.btnLoginGoogle = btnLoginGoogle;
    this.btnLoginGuest = btnLoginGuest;
    this.clContainer = clContainer;
    this.clInnerContainer = clInnerContainer;
    this.constraintLayout = constraintLayout;
    this.container = container;
    this.cvContainer = cvContainer;
    this.groupNonFocus = groupNonFocus;
    this.guideline2 = guideline2;
    this.imgLogo = imgLogo;
    this.ivBackground = ivBackground;
    this.spaceContainer = spaceContainer;
    this.spaceLoginFb = spaceLoginFb;
    this.tlAuth = tlAuth;
    this.tvLoginSlogan = tvLoginSlogan;
    this.tvTitle = tvTitle;
    this.viewAuthTop = viewAuthTop;
    this.viewTabSeparator = viewTabSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the XML root's layout_ attributes have no
   * parent to build params from; use the three-argument form when the container is known.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach false, so the root's layout params are built
   * for that parent while it stays detached. When attachToParent is true the code adds it itself,
   * which needs a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so a null result breaks out with id naming
    // exactly that view. Example: if btn_exit_focus and btn_login_fb exist but btn_login_google
    // does not, id still holds R.id.btn_login_google at the break, the message names it, and no
    // later view is searched.
    missingId: {
      id = R.id.btn_exit_focus;
      // findChildViewById searches beneath rootView rather than matching rootView itself. Its
      // result is cast to the declared local type, so a view with the right id but another class
      // fails with ClassCastException instead of reaching the missing-id path.
      ImageButton btnExitFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnExitFocus == null) {
        break missingId;
      }

      id = R.id.btn_login_fb;
      ImageButton btnLoginFb = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFb == null) {
        break missingId;
      }

      id = R.id.btn_login_google;
      ImageButton btnLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      id = R.id.btn_login_guest;
      MaterialButton btnLoginGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGuest == null) {
        break missingId;
      }

      id = R.id.cl_container;
      View clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_inner_container;
      View clInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clInnerContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no id is set or checked here; a root that is
      // not a ConstraintLayout throws ClassCastException at this line.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cv_container;
      MaterialCardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.group_non_focus;
      Group groupNonFocus = ViewBindings.findChildViewById(rootView, id);
      if (groupNonFocus == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.space_container;
      Space spaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaceContainer == null) {
        break missingId;
      }

      id = R.id.space_login_fb;
      Space spaceLoginFb = ViewBindings.findChildViewById(rootView, id);
      if (spaceLoginFb == null) {
        break missingId;
      }

      id = R.id.tl_auth;
      TabLayout tlAuth = ViewBindings.findChildViewById(rootView, id);
      if (tlAuth == null) {
        break missingId;
      }

      id = R.id.tv_login_slogan;
      TextView tvLoginSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSlogan == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The id is view while the field is viewAuthTop; a failure here is reported under the name
      // view.
      id = R.id.view;
      View viewAuthTop = ViewBindings.findChildViewById(rootView, id);
      if (viewAuthTop == null) {
        break missingId;
      }

      id = R.id.view_tab_separator;
      View viewTabSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewTabSeparator == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnExitFocus, btnLoginFb,
          btnLoginGoogle, btnLoginGuest, clContainer, clInnerContainer, constraintLayout, container,
          cvContainer, groupNonFocus, guideline2, imgLogo, ivBackground, spaceContainer,
          spaceLoginFb, tlAuth, tvLoginSlogan, tvTitle, viewAuthTop, viewTabSeparator);
    }
    // Only reached through a break, so id is the first view not found; getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
