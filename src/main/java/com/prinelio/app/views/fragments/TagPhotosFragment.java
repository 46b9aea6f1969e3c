/*
 * Lets the user tag each photo being uploaded with a dish from the chosen branch's menu, a search
 * result or a free-text suggested tag. The host activity, as data manager, supplies the photo
 * list, branch and restaurant. Tags go to the photo the snapping photo list currently shows.
 * refreshPhotos merges the list with the manager's current URIs and asks the presenter for the
 * branch menu when the branch changes; the presenter answers through showBranchMenu or
 * setNoMenuVisible. The edited photos go back to the manager on step next, or to the activity's
 * result on completion.
 */
package com.prinelio.app.views.fragments;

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
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.g_2;
import androidx.recyclerview.widget.s;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.h.k.u;

import com.prinelio.app.R;
import com.prinelio.app.adapters.MenuCategoriesRecyclerAdapter;
import com.prinelio.app.adapters.PhotoUploadRecyclerAdapter;
import com.prinelio.app.adapters.TagPhotoItemsAdapter;
import com.prinelio.app.managers.AddPhotoStepperDataManager;
import com.prinelio.app.models.Branch;
import com.prinelio.app.models.BranchMenu;
import com.prinelio.app.models.HorizontalSelectorItem;
import com.prinelio.app.models.MenuItem;
import com.prinelio.app.models.Restaurant;
import com.prinelio.app.models.UploadPhoto;
import com.prinelio.app.presenters.TagPhotosPresenter;
import com.prinelio.app.presenters.TagPhotosView;
import com.prinelio.app.utils.ScreenUtils;
import com.prinelio.app.views.activities.BaseActivity;
import com.prinelio.app.views.activities.ItemsSearchActivity;
import com.prinelio.app.views.custom.SpacingItemDecoration;
import com.stepstone.stepper.StepperLayout;

import java.util.ArrayList;
import java.util.List;

public class TagPhotosFragment extends BaseFragment2 implements TagPhotosView,
        TagPhotoItemsAdapter.OnMenuItemSelectedListener, MenuCategoriesRecyclerAdapter.OnCategorySelectedListener, PhotoUploadRecyclerAdapter.OnPhotoActionListener {

    /**
     * Set in onAttach from the host context and nulled in onDetach, so every use assumes the
     * fragment is attached.
     */
    private AddPhotoStepperDataManager dataManager;
    @BindView(R.id.toolbar_white) Toolbar toolbar;
    @BindView(R.id.searchView) EditText searchViewDishes;
    @BindView(R.id.rv_photos) RecyclerView rvPhotos;
    @BindView(R.id.rv_category_selector) RecyclerView rvCategorySelector;
    @BindView(R.id.rv_items) RecyclerView rvItems;
    @BindView(R.id.btn_add_custom_dish) Button btnAddCustomDish;
    @BindView(R.id.et_custom_dish) EditText etCustomDish;
    @BindView(R.id.group_no_menu) Group groupNoMenu;
    /**
     * Branch and restaurant last taken over by refreshPhotos; their UUIDs are compared with the
     * manager's to detect a new selection.
     */
    private Branch branch;
    private Restaurant restaurant;
    /**
     * Menu delivered by showBranchMenu; while it is null, taps on the search field get the view's
     * normal touch handling.
     */
    private BranchMenu branchMenu;
    private PhotoUploadRecyclerAdapter photosAdapter;
    /**
     * Starts as an empty list in onCreate and is replaced from the data manager in setupPhotosList
     * and refreshPhotos; tagging mutates it in place, and the cast in onStepComplete needs it to
     * be an ArrayList.
     */
    private List<UploadPhoto> photos;
    private MenuCategoriesRecyclerAdapter categoriesAdapter;
    private TagPhotoItemsAdapter itemsAdapter;
    @BindDimen(R.dimen.spacing_text) int dimenSpacingTiny;
    @BindDimen(R.dimen.spacing_small) int dimenSpacingSmall;
    /**
     * Index of the photo that tagging applies to; starts at 0 and follows the photo list's scroll
     * position.
     */
    private int currentPosition;

    /**
     * Both adapters stay null until the first showBranchMenu, so each is reset only if it exists.
     */
    private void resetAdapters() {
        if (itemsAdapter != null) {
            itemsAdapter.reset();
        }
        if (categoriesAdapter != null) {
            categoriesAdapter.reset();
        }
    }

    private void setupToolbar() {
        ((BaseActivity) G3()).setupToolbar(toolbar, true);
        G3().setTitle(R.string.title_share_photos);
    }

    /**
     * On finger release with a menu loaded, opens the item search screen with the menu items and
     * the shared transition name and consumes the event; any other case goes to the view's own
     * handler.
     */
    private boolean onSearchTouch(String transitionName, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (this.branchMenu != null) {
                ItemsSearchActivity.startForResult(
                        this,
                        this.searchViewDishes,
                        transitionName,
                        branchMenu.getItems());
                return true;
            }
        }
        return view.onTouchEvent(event);
    }

    /**
     * Does nothing until refreshPhotos has set a branch; the menu is requested by the branch's
     * short code.
     */
    private void loadMenu() {
        if (this.branch != null) {
            ((TagPhotosPresenter) this.presenter).loadBranchMenu(this.branch.getData().getShortCode());
        }
    }

    public static TagPhotosFragment newInstance() {
        return new TagPhotosFragment();
    }

    private void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * The photo list and photosAdapter share the photos list, so later in-place edits only need
     * change notifications.
     */
    private void setupPhotosList() {
        this.photos = dataManager.getPhotos();
        this.photosAdapter = new PhotoUploadRecyclerAdapter(photos, this);
        rvPhotos.h(new SpacingItemDecoration(dimenSpacingTiny, 0, ScreenUtils.isRtl(G3())));
        rvPhotos.setAdapter(photosAdapter);
        rvPhotos.setHasFixedSize(true);
        SnapHelper snapHelper = new s();
        // attachToRecyclerView throws IllegalStateException if the RecyclerView already has a
        // fling listener, so any existing one is cleared first.
        rvPhotos.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(rvPhotos);
        //noinspection ConstantConditions
        ((g_2) rvPhotos.getItemAnimator()).setSupportsChangeAnimations(false);
        // Track which photo is currently shown so tags are applied to it
        rvPhotos.l(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int positionInList = ((LinearLayoutManager)recyclerView.getLayoutManager()).j2();
                // A position of -1 (no item reported) is skipped, so currentPosition keeps its
                // last valid value.
                if (positionInList == -1) {
                    return;
                }
                TagPhotosFragment.this.setCurrentPosition(positionInList);
            }
        });
    }

    private void setupSearch() {
        // The same transition name is set on the search field here and passed to the search
        // activity in onSearchTouch.
        final String searchTransition = getString(R.string.transition_search_items);
        u.A0(searchViewDishes, searchTransition);
        searchViewDishes.setOnTouchListener((view, event) -> onSearchTouch(searchTransition, view, event));
    }

    private void assignItemToCurrentPhoto(MenuItem item) {
        assignItemToPhoto(item, this.currentPosition);
    }

    /**
     * A null item clears both the UUID and the name; position must be a valid index into photos,
     * and only that row is redrawn.
     */
    private void assignItemToPhoto(MenuItem item, int position) {
        this.photos.get(position).setItemUUID(item == null ? null : item.getUuid());
        this.photos.get(position).setItemName(item != null ? item.getData().getName() : null);
        this.photosAdapter.notifyItemChanged(position);
    }

    @Override
    public void setNoMenuVisible(boolean visible) {
        // The no-menu group and the search field are always shown in opposite states.
        groupNoMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
        searchViewDishes.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPhotoItemCleared(int position) {
        assignItemToPhoto(null, position);
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
        assignItemToCurrentPhoto(item);
    }

    @Override
    public void onStepNext(StepperLayout.i_2 callback) {
        // Writes the edited photos back before the stepper advances, so the manager holds the
        // tags.
        dataManager.setPhotos(photos);
        super.onStepNext(callback);
    }

    @Override
    public void showBranchMenu(BranchMenu branchMenu) {
        this.branchMenu = branchMenu;
        categoriesAdapter = new MenuCategoriesRecyclerAdapter(
                HorizontalSelectorItem.Companion.wrapCategories(branchMenu.getData()),
                this);
        rvCategorySelector.setAdapter(categoriesAdapter);
        rvCategorySelector.h(new SpacingItemDecoration(dimenSpacingSmall, 0, ScreenUtils.isRtl(G3())));
        itemsAdapter = new TagPhotoItemsAdapter(branchMenu.getItems(), this);
        itemsAdapter.setMode(1);
        rvItems.setAdapter(itemsAdapter);
        if (branchMenu.getData().size() > 0) {
            itemsAdapter.getFilter().filter(branchMenu.getData().get(0).getUuid());
        }
    }

    @Override
    public void refreshPhotos() {
        // Example: old photos A (tagged) and B, URIs now give B and C: C is appended, A removed, B
        // keeps its tag, giving B, C; matching relies on UploadPhoto equality.
        setupToolbar();
        Branch newBranch = this.dataManager.getBranch();
        Restaurant newRestaurant = this.dataManager.getRestaurant();
        List<Uri> uris = this.dataManager.getPhotoUris();
        @SuppressWarnings("ConstantConditions")
        List<UploadPhoto> newPhotos = UploadPhoto.Companion.mapUriToPhotos(uris);

        photos = dataManager.getPhotos();
        // Snapshot taken before the merge loops mutate photos, so the diff and the removal loop
        // see the old contents.
        List<UploadPhoto> oldPhotos = new ArrayList<>(photos);

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new PhotoUploadRecyclerAdapter.PhotoDiffCallback(oldPhotos, newPhotos));
        diffResult.dispatchUpdatesTo(photosAdapter);

        // Keep already tagged photos, add new ones and drop the removed ones
        for (UploadPhoto item : newPhotos) {
            if (!photos.contains(item)) {
                photos.add(item);
            }
        }
        for (UploadPhoto item : oldPhotos) {
            if (!newPhotos.contains(item)) {
                photos.remove(item);
            }
        }

        photosAdapter.notifyDataSetChanged();

        // Loads the menu on the first call or when the branch UUID changes; a null new branch
        // never replaces a set one, and adapters are reset only when a previous branch existed.
        if (this.branch == null || (newBranch != null && !this.branch.getUuid().equals(newBranch.getUuid()))) {
            if (this.branch != null && !this.branch.getUuid().equals(newBranch.getUuid())) {
                resetAdapters();
            }
            this.branch = newBranch;
            loadMenu();
        }

        // When an earlier restaurant is replaced by one with another UUID, every photo's tag is
        // cleared because old menu items no longer apply.
        if (this.restaurant == null || (newRestaurant != null && !this.restaurant.getUuid().equals(newRestaurant.getUuid()))) {
            if (this.restaurant != null && !this.restaurant.getUuid().equals(newRestaurant.getUuid())) {
                for(int i = 0; i < photos.size(); i++) {
                    assignItemToPhoto(null, i);
                }
            }
            this.restaurant = newRestaurant;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On OK from the search screen, a picked menu item tags the current photo and a custom
        // string becomes its suggested tag; the extras are checked independently, so both can
        // apply.
        if (resultCode == Activity.RESULT_OK && requestCode == 7) {
            MenuItem selectedMenuItem = data.getParcelableExtra("selected_item");
            String selectedCustomItem = data.getStringExtra("selected_item_custom");
            if (selectedMenuItem != null)
                onMenuItemSelected(selectedMenuItem);

            if (selectedCustomItem != null) {
                this.photos.get(this.currentPosition).setSuggestedTag(selectedCustomItem);
                this.photosAdapter.notifyItemChanged(currentPosition);
            }
        }
    }

    @OnClick
    public void onAddCustomDishClicked() {
        // Empty input is ignored; otherwise the text becomes the current photo's suggested tag and
        // the field is cleared for the next entry.
        if (etCustomDish.getText().toString().isEmpty()) {
            return;
        }
        this.photos.get(this.currentPosition).setSuggestedTag(etCustomDish.getText().toString());
        this.photosAdapter.notifyItemChanged(currentPosition);
        etCustomDish.setText("");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement AddPhotoStepperDataManager; any other context fails fast with a
        // RuntimeException.
        if (context instanceof AddPhotoStepperDataManager) {
            dataManager = (AddPhotoStepperDataManager) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement AddPhotoStepperDataManager");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before the view, so its callbacks can arrive once views are bound.
        this.presenter = new TagPhotosPresenter(this);
        this.photos = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tag_photos, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dataManager = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the photo list and search are wired before loadMenu, whose result fills
        // the menu lists.
        setupPhotosList();
        setupSearch();
        loadMenu();
    }

    @Override
    public void onCategorySelected(HorizontalSelectorItem item, int position) {
        // Filters the item list to the tapped category's UUID.
        itemsAdapter.getFilter().filter(item.getCategory().getUuid());
    }

    @Override
    public void onStepComplete(StepperLayout.g_2 results) {
        Intent intent = new Intent();
        // Hands the tagged photos to the host activity as its OK result under "photos" and
        // finishes it.
        intent.putParcelableArrayListExtra("photos", (ArrayList<? extends Parcelable>) this.photos);
        G3().setResult(Activity.RESULT_OK, intent);
        G3().finish();
        super.onStepComplete(results);
    }
}
