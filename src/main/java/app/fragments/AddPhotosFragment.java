/*
 * A step in a photo-upload stepper where the user tags each photo with a menu item or a typed dish
 * name. The host activity, cast to RestaurantMediaView in onAttach, supplies the branch,
 * restaurant, photo URIs and IDs, and the working list of UploadPhoto. onStepSelected syncs that
 * list and asks the presenter for the branch menu. showBranchMenu then fills the category selector
 * and the item list. Each tag is applied to the photo at selectedPosition, which follows the
 * snapped horizontal photo list. onNextClicked hands the list back to the host, and
 * onCompleteClicked returns it as the activity result.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.config.source.RestaurantService;
import app.presenter.BranchMenuPresenter;
import app.presenter.BranchMenuView;
import app.prefs.LocaleHelper;
import app.support.RestaurantMediaView;
import app.ui.adapters.HorizontalSelectorAdapter;
import app.ui.adapters.MenuItemSearchAdapter;
import app.ui.adapters.PhotoAdapter;
import app.ui.binding.FragmentTagPhotosBinding;
import app.ui.widgets.SpacingItemDecoration;

import com.prinelio.app.R;
import com.prinelio.app.models.BranchMenu;
import com.prinelio.app.views.activities.BaseActivity;
import com.prinelio.app.views.activities.ItemsSearchActivity;
import com.prinelio.datasource.remote.model.others.HorizontalSelectorItem;
import com.prinelio.datasource.remote.model.others.MenuCategory;
import com.prinelio.datasource.remote.model.others.MenuItem;
import com.prinelio.datasource.remote.model.others.UploadPhoto;
import com.prinelio.datasource.remote.model.restaurant.Branch;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;
import com.prinelio.stepstone.stepper.StepperLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the listener for item clicks, category choices and
 * photo-removal callbacks from the adapters.
 */
public class AddPhotosFragment extends HiltAddPhotosFragment<FragmentTagPhotosBinding> implements
        BranchMenuView,
        MenuItemSearchAdapter.OnMenuItemClickListener,
        HorizontalSelectorAdapter.OnSelectorItemListener,
        PhotoAdapter.PhotoRemoveListener {

    /**
     * Set in onAttach and nulled in onDetach, so it is only usable while the fragment is attached.
     */
    private RestaurantMediaView dataManager;
    /**
     * Starts as an empty list in onCreate. Once the view exists it is replaced by the data
     * manager's list, and onNextClicked writes it back.
     */
    private List<UploadPhoto> photos;

    private PhotoAdapter photosAdapter;
    private MenuItemSearchAdapter menuItemsAdapter;
    private HorizontalSelectorAdapter categoriesAdapter;

    private BranchMenu branchMenu;

    /**
     * Index into photos of the photo that new tags go to. It is updated when scrolling settles and
     * clamped in onStepSelected when the list shrinks.
     */
    private int selectedPosition;

    /**
     * Package-private and not assigned here; onCreate passes whatever it holds at that moment to
     * the presenter.
     */
    RestaurantService uploadHelper;
    private Branch branch;
    private Restaurant restaurant;

    /**
     * A null item clears both the UUID and the name. Only that row is rebound, and any suggested
     * tag is left alone.
     */
    private void setItemForPhoto(MenuItem item, int index) {
        photos.get(index).setItemUUID(item == null ? null : item.getUuid());
        photos.get(index).setItemName(item == null ? null : item.getData().getName());
        photosAdapter.notifyItemChanged(index);
    }

    private void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Empties both menu adapters so the previous branch's categories and items stop showing. The
     * null checks cover the case where no menu has arrived yet, because the adapters are only
     * created in showBranchMenu.
     */
    private void cancelPendingRequests() {
        if (menuItemsAdapter != null) {
            menuItemsAdapter.clearItems();
        }
        if (categoriesAdapter != null) {
            categoriesAdapter.clearItems();
        }
    }

    private void setupToolbar() {
        ((BaseActivity) getActivity()).setupToolbarWithBackOption(getBinding().toolbar.toolbar, true);
        getActivity().setTitle(R.string.title_share_photos);
    }

    private void setupClickListeners() {
        getBinding().btnAddCustomDish.setOnClickListener(this::onTagButtonClick);
    }

    private void onTagButtonClick(View view) {
        submitSuggestedTag();
    }

    private void setupPhotoList() {
        photos = dataManager.getUploadPhotos();
        photosAdapter = new PhotoAdapter(photos, this);

        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing_quarter);

        getBinding().rvPhotos.addItemDecoration(new SpacingItemDecoration(spacing, 0, LocaleHelper.getLanguageCode(getActivity())));

        getBinding().rvPhotos.setAdapter(photosAdapter);
        getBinding().rvPhotos.setHasFixedSize(true);

        SnapHelper snapHelper = new PagerSnapHelper();
        // SnapHelper.attachToRecyclerView throws if the RecyclerView already has a fling listener,
        // so clearing it first lets this setup run again on a recreated view.
        getBinding().rvPhotos.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(getBinding().rvPhotos);

        ((SimpleItemAnimator) getBinding().rvPhotos.getItemAnimator()).setSupportsChangeAnimations(false);

        getBinding().rvPhotos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With pager snapping, one page is fully visible once scrolling settles. During a
                // drag there may be none, which gives NO_POSITION and keeps the previous
                // selection.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                setSelectedPosition(position);
            }
        });
    }

    private void setupSearchField() {
        String transitionName = getString(R.string.transition_search_items);
        ViewCompat.setTransitionName(getBinding().searchView, transitionName);
        // A tap that ends on the field opens the item search screen with a shared-element
        // transition, but only once a menu has loaded. Returning true consumes the event; anything
        // else goes to the view's own handling.
        getBinding().searchView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && branchMenu != null) {
                ItemsSearchActivity.launch(
                        this,
                        getBinding().searchView,
                        transitionName,
                        branchMenu.getItems());
                return true;
            }
            return view.onTouchEvent(event);
        });
    }

    /**
     * Does nothing until onStepSelected has set a branch. It runs from onViewCreated and again whenever the
     * branch changes.
     */
    private void requestBranchMenu() {
        if (branch != null) {
            ((BranchMenuPresenter) presenter).loadBranchMenu(branch.getData().getShortCode());
        }
    }

    public static AddPhotosFragment newInstance() {
        return new AddPhotosFragment();
    }

    private void applyMenuItem(MenuItem item) {
        setItemForPhoto(item, selectedPosition);
    }

    @Override
    public void onCompleteClicked(StepperLayout.CompleteCallback callback) {
        Intent data = new Intent();
        // The cast requires photos to be an ArrayList at runtime. The host reads the list back
        // under the "photos" key.
        data.putParcelableArrayListExtra("photos", (ArrayList<? extends Parcelable>) photos);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
        super.onCompleteClicked(callback);
    }

    @Override
    public void showBranchMenu(BranchMenu branchMenu) {
        this.branchMenu = branchMenu;

        categoriesAdapter = new HorizontalSelectorAdapter(
                HorizontalSelectorItem.Companion.wrapCategories(branchMenu.getData()),
                this);

        getBinding().rvCategorySelector.setAdapter(categoriesAdapter);

        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing_1x);
        getBinding().rvCategorySelector.addItemDecoration(new SpacingItemDecoration(spacing, 0,
                LocaleHelper.getLanguageCode(getActivity())));

        menuItemsAdapter = new MenuItemSearchAdapter(branchMenu.getItems(), this);
        menuItemsAdapter.setFilterMode(1);
        getBinding().rvItems.setAdapter(menuItemsAdapter);

        if (branchMenu.getData().size() > 0) {
            MenuCategory firstCategory = branchMenu.getData().get(0);
            menuItemsAdapter.getFilter().filter(firstCategory.getUuid());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // result of the items search screen
            case 7:
                if (resultCode == Activity.RESULT_OK) {
                    MenuItem item = data.getParcelableExtra("selected_item");
                    String custom = data.getStringExtra("selected_item_custom");
                    if (item != null) {
                        onMenuItemClick(item);
                    }
                    if (custom != null) {
                        photos.get(selectedPosition).setSuggestedTag(custom);
                        photosAdapter.notifyItemChanged(selectedPosition);
                    }
                }
                break;
        }
    }

    /**
     * Re-syncs with the host each time this step is shown, because earlier steps may have added or
     * removed photos or changed the branch or restaurant.
     */
    @Override
    public void onStepSelected() {
        setupToolbar();

        Branch upBranch = dataManager.getBranch();
        Restaurant upRestaurant = dataManager.getRestaurant();

        List<Uri> uris = dataManager.getPhotoUris();
        List<String> uuids = dataManager.getPhotoIds();

        photos = dataManager.getUploadPhotos();

        List<UploadPhoto> newUploadList = UploadPhoto.Companion.mapUriToPhotos(uris, uuids);
        // The copy is taken before the list is changed, so the diff and the removal loop below
        // both compare against the old contents.
        List<UploadPhoto> oldUploadList = new ArrayList<>(photos);
        DiffUtil.calculateDiff(new PhotoAdapter.PhotoDiffCallback(oldUploadList, newUploadList)).dispatchUpdatesTo(photosAdapter);

        // Matching uses equals. Photos already in the list keep their tags, new ones are appended
        // in URI order, and ones no longer present are removed.
        for (UploadPhoto d : newUploadList) {
            if (!photos.contains(d)) {
                photos.add(d);
            }
        }

        for (UploadPhoto c : oldUploadList) {
            if (!newUploadList.contains(c)) {
                photos.remove(c);
            }
        }
        // Example: with 3 photos and position 2 selected, shrinking to 1 photo moves the selection
        // to 0. An empty list also gives 0.
        if (selectedPosition >= photos.size()) {
            setSelectedPosition(Math.max(0, photos.size() - 1));
        }
        photosAdapter.notifyDataSetChanged();

        // The first call adopts the host's branch. Afterwards, only a branch with a different UUID
        // replaces it, which clears the old menu and requests the new one.
        if (branch == null || (upBranch != null && !branch.getUuid().equals(upBranch.getUuid()))) {

            if (branch != null && !branch.getUuid().equals(upBranch.getUuid())) {
                cancelPendingRequests();
            }

            this.branch = upBranch;
            requestBranchMenu();
        }

        // A change of restaurant clears the menu-item tag on every photo. Suggested tags stay,
        // since setItemForPhoto only touches the UUID and name.
        if (restaurant == null || (upRestaurant != null && !restaurant.getUuid().equals(upRestaurant.getUuid()))) {

            if (restaurant != null && !restaurant.getUuid().equals(upRestaurant.getUuid())) {
                for (int i = 0; i < photos.size(); i++) {
                    setItemForPhoto(null, i);
                }
            }
            this.restaurant = upRestaurant;
        }
    }

    /**
     * Clears the menu-item tag of the photo at the given position.
     */
    @Override
    public void onPhotoRemoved(int position) {
        setItemForPhoto(null, position);
    }

    @Override
    public void showEmptyState(boolean isEmpty) {
        // With no menu, the placeholder group is shown and the search field is hidden; otherwise
        // the reverse.
        getBinding().groupNoMenu.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        getBinding().searchView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onNextClicked(StepperLayout.NextCallback callback) {
        // Writes the edited list back so that later steps and the host see the tags.
        dataManager.setUploadPhotos(photos);
        super.onNextClicked(callback);
    }

    @Override
    public kotlin.jvm.functions.Function3<LayoutInflater, ViewGroup, Boolean, FragmentTagPhotosBinding> getBindingInflater() {
        return FragmentTagPhotosBinding::inflate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement RestaurantMediaView; otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof RestaurantMediaView) {
            dataManager = (RestaurantMediaView) context;
        }
        else {
            throw new RuntimeException(context + " must implement AddPhotoStepperDataManager");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before any view exists, so requestBranchMenu can use it from
        // onViewCreated and onStepSelected.
        presenter = new BranchMenuPresenter(this, uploadHelper);
        photos = new ArrayList<>();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dataManager = null;
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        applyMenuItem(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPhotoList();
        setupSearchField();
        requestBranchMenu();
        setupClickListeners();

    }

    public void submitSuggestedTag() {
        // Empty input is ignored. Otherwise the text is stored as the selected photo's suggested
        // tag, and the field is cleared for the next entry.
        if (getBinding().etCustomDish.getText().toString().isEmpty()) {
            return;
        }
        photos.get(selectedPosition).setSuggestedTag(getBinding().etCustomDish.getText().toString());
        photosAdapter.notifyItemChanged(selectedPosition);
        getBinding().etCustomDish.setText("");
    }

    @Override
    public void onSelectorItemChosen(HorizontalSelectorItem item, int position) {
        // Narrows the item list to the chosen category's UUID, the same way the first category is
        // applied by default.
        menuItemsAdapter.getFilter().filter(item.getCategory().getUuid());
    }
}
