/*
 * Binds the fragment_edit_profile layout, whose root is a LinearLayout, to typed fields for the
 * avatar image and its change button, the gender chips and label, three text inputs with their
 * layouts, and two included sub-layouts. inflate creates the tree and defers to bind. bind finds
 * each child in a fixed order, wraps the included progress bar and toolbar views in their own
 * binding objects, and either returns a fully populated holder or throws naming the first ID it
 * could not find. All fields are final, so the holder's references stay fixed once construction
 * succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnChangeAvatar;

  @NonNull
  public final Chip chipFemale;

  @NonNull
  public final ChipGroup chipGroupGender;

  @NonNull
  public final Chip chipMale;

  @NonNull
  public final TextInputEditText etBio;

  @NonNull
  public final TextInputEditText etBirthDate;

  @NonNull
  public final TextInputEditText etUserName;

  @NonNull
  public final ImageView imgUserAvatar;

  @NonNull
  public final TextInputLayout inputLayoutBio;

  @NonNull
  public final TextInputLayout inputLayoutBirthDate;

  @NonNull
  public final TextInputLayout inputLayoutName;

  /**
   * Not a view but a nested binding for an included layout; the views inside the loader are
   * reached through this object.
   */
  @NonNull
  public final HorizontalLoaderBinding progressBar;

  /**
   * Also a nested binding, built from the view carrying R.id.toolbar rather than being that view
   * itself.
   */
  @NonNull
  public final WhiteToolbarBinding toolbar;

  @NonNull
  public final TextView tvGenderLabel;

  private FragmentEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnChangeAvatar, @NonNull Chip chipFemale,
      @NonNull ChipGroup chipGroupGender, @NonNull Chip chipMale,
      @NonNull TextInputEditText etBio, @NonNull TextInputEditText etBirthDate,
      @NonNull TextInputEditText etUserName, @NonNull ImageView imgUserAvatar,
      @NonNull TextInputLayout inputLayoutBio, @NonNull TextInputLayout inputLayoutBirthDate,
      @NonNull TextInputLayout inputLayoutName, @NonNull HorizontalLoaderBinding progressBar,
      @NonNull WhiteToolbarBinding toolbar, @NonNull TextView tvGenderLabel) {
    this.rootView = rootView;
    this.btnChangeAvatar = btnChangeAvatar;
    this.chipFemale = chipFemale;
    this.chipGroupGender = chipGroupGender;
    this.chipMale = chipMale;
    this.etBio = etBio;
    this.etBirthDate = etBirthDate;
    this.etUserName = etUserName;
    this.imgUserAvatar = imgUserAvatar;
    this.inputLayoutBio = inputLayoutBio;
    this.inputLayoutBirthDate = inputLayoutBirthDate;
    this.inputLayoutName = inputLayoutName;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvGenderLabel = tvGenderLabel;
  }

  /**
   * Narrows the return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters; attachToRoot stays false so inflate
    // returns the layout root, and attaching is left to addView below.
    View view = layoutInflater.inflate(R.layout.fragment_edit_profile, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Holds the ID currently searched for; a failed lookup breaks out of the labelled block with
    // it still set, and the code after the block turns it into the exception message.
    int id;
    missingId: {
      id = R.id.btnChangeAvatar;
      AppCompatImageButton btnChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAvatar == null) {
        break missingId;
      }

      id = R.id.chipFemale;
      Chip chipFemale = ViewBindings.findChildViewById(rootView, id);
      if (chipFemale == null) {
        break missingId;
      }

      id = R.id.chipGroupGender;
      ChipGroup chipGroupGender = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupGender == null) {
        break missingId;
      }

      id = R.id.chipMale;
      Chip chipMale = ViewBindings.findChildViewById(rootView, id);
      if (chipMale == null) {
        break missingId;
      }

      id = R.id.etBio;
      TextInputEditText etBio = ViewBindings.findChildViewById(rootView, id);
      if (etBio == null) {
        break missingId;
      }

      id = R.id.etBirthDate;
      TextInputEditText etBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (etBirthDate == null) {
        break missingId;
      }

      id = R.id.etUserName;
      TextInputEditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.imgUserAvatar;
      ImageView imgUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      // Resource IDs here mix snake_case (input_layout_bio, input_layout_birth_date,
      // tv_gender_label) with camelCase, while every field is camelCase, so the field name is not
      // always the ID to search for in the layout.
      id = R.id.input_layout_bio;
      TextInputLayout inputLayoutBio = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutBio == null) {
        break missingId;
      }

      id = R.id.input_layout_birth_date;
      TextInputLayout inputLayoutBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutBirthDate == null) {
        break missingId;
      }

      id = R.id.inputLayoutName;
      TextInputLayout inputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutName == null) {
        break missingId;
      }

      // The progressBar ID marks the root of an included layout; only its presence is checked
      // here, and the nested binding below deals with the views inside it.
      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Any exception from HorizontalLoaderBinding.bind propagates from this line, ahead of the
      // toolbar and gender label checks that follow.
      HorizontalLoaderBinding binding_progressBar = HorizontalLoaderBinding.bind(progressBar);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same pattern as the loader: presence is checked first, then the found view is wrapped so
      // its inner views come from WhiteToolbarBinding.
      WhiteToolbarBinding binding_toolbar = WhiteToolbarBinding.bind(toolbar);

      id = R.id.tv_gender_label;
      TextView tvGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderLabel == null) {
        break missingId;
      }

      // Several arguments share a type (three TextInputEditText, three TextInputLayout, two Chip),
      // so swapping two of them would still compile; the order must match the constructor's
      // parameter list exactly. A root that is not a LinearLayout fails here with
      // ClassCastException.
      return new FragmentEditProfileBinding((LinearLayout) rootView, btnChangeAvatar, chipFemale,
          chipGroupGender, chipMale, etBio, etBirthDate, etUserName, imgUserAvatar, inputLayoutBio,
          inputLayoutBirthDate, inputLayoutName, binding_progressBar, binding_toolbar,
          tvGenderLabel);
    }
    // Worked case: every view up to the progress bar is found but the toolbar is not, so id is
    // R.id.toolbar, the loader binding already built is discarded, and the message names the
    // toolbar ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
