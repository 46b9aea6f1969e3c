/*
 * Acts as a step of a photo upload flow: it summarizes the photos chosen earlier and uploads them
 * with a caption. The host activity must implement RestaurantMediaView. onStepSelected pulls the
 * restaurant and the photo list from the host, sets up the toolbar and share action, and binds the
 * summary. The share action sends the host's current photos, restaurant and branch ids and the
 * caption to the presenter. The presenter's setLoading and onPhotosUploaded callbacks then show a
 * progress dialog and close the activity.
 */
package app.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.prinelio.app.R;
import com.prinelio.app.views.activities.BaseActivity;
import com.prinelio.datasource.remote.model.others.UploadPhoto;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ConfirmPhotoUploadBinding;
import kotlin.jvm.functions.Function3;
import app.model.LocalDataStore;
import app.presenter.PhotoUploadPresenter;
import app.presenter.UploadPhotosView;
import app.support.RestaurantMediaView;
import app.util2.DialogHelper;
import app.util2.AppExtensionsKt;
import com.bumptech.glide.Glide;

public class SharePhotosFragment extends HiltBindingListFragment<ConfirmPhotoUploadBinding> implements UploadPhotosView {

    /**
     * Package-private and not assigned here; it must be set before the share action is used.
     */
    PhotoUploadPresenter presenter;

    /**
     * The host activity, set in onAttach and cleared in onDetach, so onStepSelected and
     * submitUpload need an attached fragment.
     */
    private RestaurantMediaView dataManager;
    private List<UploadPhoto> photos;
    private Restaurant restaurant;

    public static SharePhotosFragment newInstance() {
        return new SharePhotosFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Empty until onStepSelected, so the size checks in bindData never see null.
        photos = new ArrayList<>();
    }

    private void setupToolbar() {
        // Enables the menu so onCreateOptionsMenu adds the share action; invalidateOptionsMenu in
        // onStepSelected rebuilds it.
        setHasOptionsMenu(true);
        ((BaseActivity) getActivity()).setupToolbarWithBackOption(getBinding().toolbar.toolbarWhite, true);
        getActivity().setTitle(R.string.title_share_photos);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Item id 1000 is the only id onOptionsItemSelected acts on, and SHOW_AS_ACTION_ALWAYS
        // keeps the item in the bar rather than in the overflow.
        MenuItem item = menu.add(Menu.NONE, 1000, Menu.NONE, R.string.action_share);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1000) {
            submitUpload();
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindData() {
        AppExtensionsKt.loadCircleImageWithPlaceholder(getBinding().imgViewAvatar, LocalDataStore.getUserInfo().getAvatar(),
                R.drawable.avatar_placeholder_vd);

        // Needs a restaurant from the host; bindData runs only from onStepSelected, after
        // restaurant has been read.
        getBinding().tvRestaurantName.setText(restaurant.getData().getName());
        getBinding().tvPhotosCount.setText(String.valueOf(photos.size()));
        // The count shows only for two or more photos; with one photo, only the thumbnail and the
        // dish label appear.
        getBinding().tvPhotosCount.setVisibility(photos.size() > 1 ? View.VISIBLE : View.GONE);
        if (!photos.isEmpty()) {
            // Only the first photo is loaded, resized to the small image dimension.
            Glide.with(this).load(photos.get(0).getUri())
                    .override(getResources().getDimensionPixelSize(R.dimen.image_size_small))
                    .into(getBinding().imgViewPhotos);
        }
        updateItemsLabel();
    }

    /**
     * With exactly one photo, the label is that photo's dish: the item name, or the suggested tag
     * when the name is null, shown only if an item UUID or a tag exists.
     */
    private void updateItemsLabel() {
        if (photos.size() == 1) {
            if (photos.get(0).getItemUUID() != null || photos.get(0).getSuggestedTag() != null) {
                getBinding().groupDish.setVisibility(View.VISIBLE);

                String dishName = photos.get(0).getItemName() == null ? photos.get(0).getSuggestedTag() : photos.get(0).getItemName();
                getBinding().tvDishName.setText(dishName);
            } else {
                getBinding().groupDish.setVisibility(View.GONE);
            }
        } else {
            // With zero or several photos, the label shows how many are tagged; e.g. 3 photos with
            // 2 tagged give the plural text for 2, and 0 tagged hides the group.
            int count = 0;
            for (UploadPhoto photo : photos) {
                if (photo.getItemUUID() != null || photo.getSuggestedTag() != null) {
                    count++;
                }
            }
            getBinding().groupDish.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            getBinding().tvDishName.setText(getResources().getQuantityString(R.plurals.label_number_items, count, count));
        }
    }

    private void submitUpload() {
        // Reads photos and ids from the host, not from the fields set in onStepSelected. The caption
        // is trimmed.
        presenter.uploadAndAddPhotos(
                dataManager.getUploadPhotos(),
                dataManager.getRestaurant().getUuid(),
                dataManager.getBranch().getUuid(),
                getBinding().etCaption.getText().toString().trim());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach when the host does not implement RestaurantMediaView.
        if (context instanceof RestaurantMediaView) {
            dataManager = (RestaurantMediaView) context;
        } else {
            throw new RuntimeException(context + " must implement AddPhotoStepperDataManager");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dataManager = null;
    }


    @Override
    public void onStepSelected() {
        setupToolbar();
        getActivity().invalidateOptionsMenu();
        restaurant = dataManager.getRestaurant();
        photos = dataManager.getUploadPhotos();
        bindData();
    }

    private ProgressDialog uploadDialog;

    @Override
    public void setLoading(boolean show) {
        // Each show call creates a new dialog; hide dismisses the most recent one, if any.
        if (show) {
            uploadDialog = DialogHelper.showProgressDialog(getActivity(), R.string.message_uploading_photos);
        } else {
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
        }
    }

    @Override
    public void onPhotosUploaded() {
        DialogHelper.showToast(getActivity(), getActivity().getString(R.string.message_photos_uploaded), 0);
        // Finishing the host activity ends the whole flow once the upload succeeds.
        getActivity().finish();
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, ConfirmPhotoUploadBinding> getBindingInflater() {
        return ConfirmPhotoUploadBinding::inflate;
    }
}
