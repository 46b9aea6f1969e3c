/*
 * Shows the last step of adding photos: a summary of the chosen restaurant, the first photo, the
 * photo count, the dish label and a caption field, with a Share action on the toolbar. onSelected
 * reads the restaurant and photos from the host activity, which must implement
 * AddPhotoStepperDataManager, and fills the views. Tapping Share sends the photos, restaurant
 * UUID, selected entity UUID and trimmed caption to ConfirmPhotoUploadPresenter. The presenter
 * reports back through showProgress and onUploadSuccess, and success shows a toast and finishes
 * the host activity.
 */
package com.prinelio.app.views.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.managers.AddPhotoStepperDataManager;
import com.prinelio.app.managers.SelectionManager;
import com.prinelio.app.models.Restaurant;
import com.prinelio.app.models.UploadPhoto;
import com.prinelio.app.utils.GlideHelper;
import com.prinelio.app.utils.ImageBinder;
import com.prinelio.app.utils.UiUtils;
import com.prinelio.app.views.activities.BaseActivity;
import com.prinelio.app.mvp.ConfirmPhotoUploadPresenter;
import com.prinelio.app.mvp.ConfirmPhotoUploadView;

import java.util.ArrayList;
import java.util.List;

public class ConfirmPhotoUploadFragment extends BaseFragment2 implements ConfirmPhotoUploadView {

    @BindDimen(R.dimen.image_size_small)
    int dimenImageSize;
    @BindView(R.id.toolbar_white)
    Toolbar toolbar;
    @BindView(R.id.imgView_photos)
    ImageView imgViewPhotos;
    @BindView(R.id.tv_photos_count)
    TextView tvPhotosCount;
    @BindView(R.id.imgView_avatar)
    ImageView imgViewAvatar;
    @BindView(R.id.et_caption)
    EditText etCaption;
    @BindView(R.id.tv_restaurant_name)
    TextView tvRestaurantName;
    @BindView(R.id.tv_dish_name)
    TextView tvDishName;
    @BindView(R.id.group_dish)
    Group groupDish;
    @BindView(R.id.switch_share_fb)
    SwitchCompat switchShareFb;
    /**
     * Set in onAttach and cleared in onDetach; it supplies the restaurant and photos that are
     * shown and uploaded.
     */
    private AddPhotoStepperDataManager dataManager;
    private Restaurant restaurant;
    /**
     * Empty from onCreate until onSelected replaces it with the host's list.
     */
    private List<UploadPhoto> photos;
    /**
     * Kept so that a later showProgress(false) can dismiss the dialog opened by
     * showProgress(true).
     */
    private ProgressDialog progressDialog;

    private void setupToolbar() {
        setHasOptionsMenu(true);
        ((BaseActivity) getHostActivity()).setToolbar(toolbar, true);
        getHostActivity().setTitle(R.string.title_share_photos);
    }

    /**
     * Needs restaurant and photos from onSelected. The count label is shown only for two or more
     * photos, and the thumbnail is loaded from the first photo, sized to dimenImageSize, only when
     * the list is not empty.
     */
    private void populateViews() {
        ImageBinder.loadImage(imgViewAvatar, SelectionManager.getCurrentUser().getAvatar(), R.drawable.avatar_placeholder_vd);
        tvRestaurantName.setText(restaurant.getData().getName());
        tvPhotosCount.setText(String.valueOf(photos.size()));
        tvPhotosCount.setVisibility(photos.size() > 1 ? View.VISIBLE : View.GONE);
        if (!photos.isEmpty()) {
            GlideHelper.with(this).load(photos.get(0).getUri()).override(dimenImageSize).into(imgViewPhotos);
        }
        updateDishLabel();
    }

    public static ConfirmPhotoUploadFragment newInstance() {
        return new ConfirmPhotoUploadFragment();
    }

    /**
     * With one photo, the label shows its item name, or its suggested tag when the name is null,
     * and is hidden when the photo has neither an item UUID nor a tag. With several photos (or
     * none), it shows a plural count instead: for three photos of which two have an item UUID or a
     * tag, itemsCount is 2 and the group is visible; with none tagged, the group is hidden.
     */
    private void updateDishLabel() {
        int itemsCount = 0;
        if (photos.size() == 1) {
            if (photos.get(0).getItemUUID() != null || photos.get(0).getSuggestedTag() != null) {
                groupDish.setVisibility(View.VISIBLE);
                String dishName = photos.get(0).getItemName() == null ?
                        photos.get(0).getSuggestedTag() : photos.get(0).getItemName();
                tvDishName.setText(dishName);
            } else {
                groupDish.setVisibility(View.GONE);
            }
        } else {
            // count the photos that are linked to a dish or carry a suggested tag
            for (UploadPhoto photo : photos) {
                if (photo.getItemUUID() != null || photo.getSuggestedTag() != null) {
                    itemsCount++;
                }
            }
            groupDish.setVisibility(itemsCount != 0 ? View.VISIBLE : View.GONE);
            tvDishName.setText(getResources().getQuantityString(R.plurals.label_number_items, itemsCount, itemsCount));
        }
    }

    /**
     * Reads photos and restaurant straight from the data manager rather than from the cached
     * fields; the caption is trimmed of surrounding whitespace.
     */
    private void submitUpload() {
        ((ConfirmPhotoUploadPresenter) presenter).uploadPhotos(dataManager.getPhotos(),
                dataManager.getRestaurant().getUuid(),
                dataManager.getSelectedEntity().getUuid(),
                etCaption.getText().toString().trim());
    }

    @Override
    public void onUploadSuccess() {
        UiUtils.showToast(getHostActivity(), getHostActivity().getString(R.string.message_photos_uploaded), Toast.LENGTH_SHORT);
        // Finishing the host activity ends the whole flow after the toast.
        getHostActivity().finish();
    }

    /**
     * A false call before any true call does nothing, since no dialog exists yet.
     */
    @Override
    public void showProgress(boolean progress) {
        if (progress) {
            progressDialog = UiUtils.showProgressDialog(getHostActivity(), R.string.message_uploading_photos);
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onSelected() {
        setupToolbar();
        getHostActivity().invalidateOptionsMenu();
        restaurant = dataManager.getRestaurant();
        photos = dataManager.getPhotos();
        populateViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AddPhotoStepperDataManager) {
            dataManager = (AddPhotoStepperDataManager) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement AddPhotoStepperDataManager");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = new ArrayList<>();
        presenter = new ConfirmPhotoUploadPresenter(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Id 1000 is the one onOptionsItemSelected matches to start the upload; the item always
        // shows on the toolbar.
        menu.add(Menu.NONE, 1000, Menu.NONE, R.string.action_share)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_photo_upload, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dataManager = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1000) {
            submitUpload();
        }
        // The item is passed on to the base class even after an upload has been started.
        return super.onOptionsItemSelected(item);
    }

}
