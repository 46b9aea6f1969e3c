/*
 * Binds the fragment_register_to_company layout, which has a search card, a company-name field, a
 * map area, a progress overlay, a banner, a toolbar and two included blocks. The inflate overloads
 * create the view tree and pass its root to bind. bind resolves nineteen children by id in a fixed
 * order. Two of them, the autocomplete container and the places view, are turned into nested
 * bindings by their own bind methods. The root is cast to ConstraintLayout and stored as both
 * rootView and mainLayout. The first id that cannot be found ends the search with a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A view binding class for the fragment_register_to_company.xml layout file.
 */
public final class RegisterToCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView autoCompleteContainer;

  /**
   * A plain View because bind applies no cast to it, so any view type with this id is accepted.
   */
  @NonNull
  public final View autoCompleteContainerAnchor;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final MaterialButton btnChooseCompany;

  @NonNull
  public final MaterialButton btnSkip;

  @NonNull
  public final MaterialCardView cvSearchPlace;

  @NonNull
  public final TextInputEditText etCompanyName;

  @NonNull
  public final MaterialCardView mapCard;

  @NonNull
  public final FrameLayout mapLayout;

  /**
   * Built by PlacesAutocompleteContainerBinding.bind from the child with id
   * places_autocomplete_container; its views are reached through this object.
   */
  @NonNull
  public final PlacesAutocompleteContainerBinding placesAutocompleteContainer;

  /**
   * Built by PartialMyPlacesViewBinding.bind from the child with id placesView.
   */
  @NonNull
  public final PartialMyPlacesViewBinding placesView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final MaterialCardView registerBanner;

  @NonNull
  public final TextView registerBannerText;

  /**
   * The same object as rootView; bind assigns it by casting the root, not through an id lookup.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextInputLayout tilCompanyName;

  /**
   * Bound as a ConstraintLayout found by the id toolbar, unlike the included toolbar binding in
   * PeopleActivityBinding that shares that id name.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvScreenHeader;

  private RegisterToCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView autoCompleteContainer,
      @NonNull View autoCompleteContainerAnchor, @NonNull AppCompatImageButton btnBack,
      @NonNull MaterialButton btnChooseCompany, @NonNull MaterialButton btnSkip,
      @NonNull MaterialCardView cvSearchPlace, @NonNull TextInputEditText etCompanyName,
      @NonNull MaterialCardView mapCard, @NonNull FrameLayout mapLayout,
      @NonNull PlacesAutocompleteContainerBinding placesAutocompleteContainer,
      @NonNull PartialMyPlacesViewBinding placesView, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout progressLayout, @NonNull MaterialCardView registerBanner,
      @NonNull TextView registerBannerText, @NonNull ConstraintLayout mainLayout,
      @NonNull TextInputLayout tilCompanyName, @NonNull ConstraintLayout toolbar,
      @NonNull TextView tvLabel, @NonNull TextView tvScreenHeader) {
    this.rootView = rootView;
    this.autoCompleteContainer = autoCompleteContainer;
    this.autoCompleteContainerAnchor = autoCompleteContainerAnchor;
    this.btnBack = btnBack;
    this.btnChooseCompany = btnChooseCompany;
    this.btnSkip = btnSkip;
    this.cvSearchPlace = cvSearchPlace;
    this.etCompanyName = etCompanyName;
    this.mapCard = mapCard;
    this.mapLayout = mapLayout;
    this.placesAutocompleteContainer = placesAutocompleteContainer;
    this.placesView = placesView;
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.registerBanner = registerBanner;
    this.registerBannerText = registerBannerText;
    this.mainLayout = mainLayout;
    this.tilCompanyName = tilCompanyName;
    this.toolbar = toolbar;
    this.tvLabel = tvLabel;
    this.tvScreenHeader = tvScreenHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterToCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterToCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the addView below attaches when asked. attachToParent true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_register_to_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterToCompanyBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so when a lookup returns null and the code breaks out of
    // the block, id names the failing view.
    int id;
    missingId: {
      // The lookups run in the order of the fields. A miss early on, for example
      // autoCompleteContainer, stops the search before any later view, including the nested
      // bindings, is looked up.
      id = R.id.autoCompleteContainer;
      // The cast assumes the layout declares this id as a MaterialCardView; any other type throws
      // ClassCastException instead of the missing-id error.
      MaterialCardView autoCompleteContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteContainer == null) {
        break missingId;
      }

      id = R.id.autoCompleteContainerAnchor;
      View autoCompleteContainerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteContainerAnchor == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageButton btnBack = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChooseCompany;
      MaterialButton btnChooseCompany = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnChooseCompany == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      MaterialButton btnSkip = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.cvSearchPlace;
      MaterialCardView cvSearchPlace = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvSearchPlace == null) {
        break missingId;
      }

      id = R.id.etCompanyName;
      TextInputEditText etCompanyName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.mapCard;
      MaterialCardView mapCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (mapCard == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      FrameLayout mapLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      // The included container is looked up as a plain View first, so a missing id is reported
      // here before the nested bind is ever called.
      id = R.id.places_autocomplete_container;
      View placesAutocompleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (placesAutocompleteContainer == null) {
        break missingId;
      }
      // Runs only after the view was found; any failure inside it comes from
      // PlacesAutocompleteContainerBinding and is not turned into this class's missing-id message.
      PlacesAutocompleteContainerBinding binding_placesAutocompleteContainer = PlacesAutocompleteContainerBinding.bind(placesAutocompleteContainer);

      id = R.id.placesView;
      View placesView = ViewBindings.findChildViewById(rootView, id);
      if (placesView == null) {
        break missingId;
      }
      // The same pattern as the autocomplete container: find the included view, then let its own
      // binding class resolve its children.
      PartialMyPlacesViewBinding binding_placesView = PartialMyPlacesViewBinding.bind(placesView);

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Cast to ConstraintLayout, so the progress overlay must be that type in the layout.
      id = R.id.progressLayout;
      ConstraintLayout progressLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.registerBanner;
      MaterialCardView registerBanner = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (registerBanner == null) {
        break missingId;
      }

      id = R.id.registerBannerText;
      TextView registerBannerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (registerBannerText == null) {
        break missingId;
      }

      // The root is cast after fourteen successful lookups. A root that is not a ConstraintLayout
      // therefore fails here with ClassCastException, even though the lookups before it succeeded.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.tilCompanyName;
      TextInputLayout tilCompanyName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilCompanyName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Cast to ConstraintLayout; a view of another type under this id throws ClassCastException.
      ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvScreenHeader;
      TextView tvScreenHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScreenHeader == null) {
        break missingId;
      }

      // The argument list must follow the constructor's parameter order. Many neighbours share a
      // type (four MaterialCardViews, three ConstraintLayouts, three TextViews), so a swap would
      // compile and would quietly wire the wrong views.
      return new RegisterToCompanyBinding((ConstraintLayout) rootView, autoCompleteContainer,
          autoCompleteContainerAnchor, btnBack, btnChooseCompany, btnSkip, cvSearchPlace,
          etCompanyName, mapCard, mapLayout, binding_placesAutocompleteContainer, binding_placesView,
          progress, progressLayout, registerBanner, registerBannerText, mainLayout, tilCompanyName,
          toolbar, tvLabel, tvScreenHeader);
    }
    // getResourceName turns the stored int back into its full resource name. For example, a
    // missing tilCompanyName gives a message ending with id/tilCompanyName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
