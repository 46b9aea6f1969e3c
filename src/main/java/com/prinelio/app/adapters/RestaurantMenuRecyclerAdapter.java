/*
 * Turns a flat list of ListItem rows into a restaurant menu screen. Each item's getType() picks
 * one of six row kinds: category header 0, menu item 1, menu selector 2, menu header 1000,
 * category selector 2000 and empty menu 3000. onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. The inner holders read shared adapter state: the restaurant's current
 * branch, the ordering and delivery flags fixed in the constructor, the basket counts and the
 * selected menu index. User actions go to a MenuActionListener. As a sticky-header listener, the
 * adapter rebuilds the category selector row as a pinned header and restores it from a Bundle.
 */
package com.prinelio.app.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindBool;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.e.g_2;

import com.prinelio.app.R;
import com.prinelio.app.adapters.viewholders.CategoryHeaderViewHolder;
import com.prinelio.app.models.HorizontalSelectorItem;
import com.prinelio.app.models.ListItem;
import com.prinelio.app.models.MenuCategory;
import com.prinelio.app.models.MenuItem;
import com.prinelio.app.models.MenuNameItem;
import com.prinelio.app.models.Restaurant;
import com.prinelio.app.models.database_entities.Area;
import com.prinelio.app.utils.DisplayUtils;
import com.prinelio.app.utils.DistanceFormatter;
import com.prinelio.app.utils.ImageLoader;
import com.prinelio.app.utils.ImageUrls;
import com.prinelio.app.views.custom.CategoryScroller;
import com.prinelio.app.views.custom.SpacingItemDecoration;
import com.prinelio.app.views.custom.textbubble.TextBubble;

import java.util.List;

public class RestaurantMenuRecyclerAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements CategoryScroller.StickyHeaderListener {

    /**
     * getItemViewType returns the item's own getType(), so these codes, and the literals 0 and 1
     * used in the switches, must match what the ListItem objects report. Both switches dispatch on
     * them.
     */
    private static final int CATEGORY_SELECTOR_VIEW_TYPE = 2000;
    private static final int MENU_SELECTOR_VIEW_TYPE = 2;
    private static final int MENU_HEADER_VIEW_TYPE = 1000;
    private static final int EMPTY_MENU_VIEW_TYPE = 3000;
    /**
     * Used as an adapter position, not as a view type: it is the index of the single row that
     * isHeader reports as sticky. It also splits the list in getHeaderPositionForItem.
     */
    private final int categorySelectorType;
    /**
     * Both flags are computed once in the constructor from the current branch (ordering also
     * depends on area). updateItems does not recompute them.
     */
    private final boolean orderingEnabled;
    private final boolean branchOpenForDelivery;
    private Area area;
    private final int menuCount;
    private final Context context;
    private List<ListItem> items;
    /**
     * Looked up by menu item uuid in bindItem, and the result is shown as that item's basket
     * count. updateItems replaces it.
     */
    private g_2<String, Integer> basketCounts;
    /**
     * Index into the current branch's menus. createCategoriesAdapter uses it to choose whose
     * categories the selector lists, and bindMenuIndex compares each holder's copy against it.
     */
    private int selectedMenuIndex;
    private final MenuActionListener listener;
    private final Restaurant restaurant;
    /**
     * Shared by every CategorySelectorViewHolder this adapter creates, including the header copies
     * made in bindHeaderData. The first holder creates it, and later holders reuse or replace it.
     */
    private MenuCategoriesRecyclerAdapter categoriesAdapter;
    /**
     * Created by the first CategorySelectorViewHolder and reused by every later one, so each bind
     * works with the same decoration instance.
     */
    private SpacingItemDecoration spacingDecoration;

    /**
     * Stores its arguments by reference and derives the two branch flags up front. Later changes
     * to the list, the counts or the menu index arrive through updateItems.
     */
    public RestaurantMenuRecyclerAdapter(Restaurant restaurant,
                                         List<ListItem> items,
                                         g_2<String, Integer> basketCounts,
                                         Area area,
                                         Context context,
                                         int categorySelectorType,
                                         int menuCount,
                                         int selectedMenuIndex,
                                         MenuActionListener listener) {
        this.restaurant = restaurant;
        this.items = items;
        this.basketCounts = basketCounts;
        this.area = area;
        this.context = context;
        this.categorySelectorType = categorySelectorType;
        this.menuCount = menuCount;
        this.selectedMenuIndex = selectedMenuIndex;
        this.listener = listener;

        // Evaluated once here, so a row bound later still uses the ordering and delivery state
        // from the moment the adapter was built.
        orderingEnabled = restaurant.getData().getCurrentBranch().getData().getOrderingEnabled(area);
        branchOpenForDelivery = restaurant.getData().getCurrentBranch().getData().isBranchOpenForDeliveryNow();
    }

    /**
     * Maps the two special category ids to their icons. Every other uuid yields 0, which is what
     * ordinary category headers receive as their icon resource.
     */
    private int categoryIconRes(MenuCategory category) {
        switch (category.getUuid()) {
            case "OFFERS":
                return R.drawable.offer_vd;
            case "TOP_DISHES":
                return R.drawable.top_dishes_vd;
            default:
                return 0;
        }
    }

    @Override
    public boolean isHeader(int position) {
        // Exactly one position is sticky. For example, with categorySelectorType 3 only position 3
        // returns true.
        return position == categorySelectorType;
    }

    @Override
    public int getHeaderLayout(int position) {
        // Gives the selector layout for the header position and -1 for every other position.
        if (position == categorySelectorType)
            return R.layout.view_menu_category_selector;
        return -1;
    }

    @Override
    public int getHeaderPositionForItem(int position) {
        // Rows above the selector map to 0, and every row from the selector down maps to the
        // selector. For example, with categorySelectorType 3, positions 0 to 2 give 0, while
        // positions 3 and 10 give 3.
        if (position < categorySelectorType)
            return 0;
        return categorySelectorType;
    }

    @Override
    public void bindHeaderData(View view, int position, Bundle savedState) {
        // Wraps the header view in a fresh holder on each call. Because the constructor receives
        // selectedMenuIndex, bindMenuIndex sees no change and reuses the shared categoriesAdapter
        // instead of rebuilding it. restoreState then applies the saved selection and scroll
        // state, and savedState may be null.
        CategorySelectorViewHolder viewHolder = new CategorySelectorViewHolder(view, selectedMenuIndex);
        viewHolder.bindMenuIndex(selectedMenuIndex);
        viewHolder.restoreState(savedState);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An unknown type still gets a menu item row from onCreateViewHolder's default branch, but
        // onBindViewHolder matches no case for it and leaves it unbound.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each case casts both the holder and the item. This relies on onCreateViewHolder having
        // built the matching holder for the same type, so a ListItem whose getType() disagrees
        // with its class throws ClassCastException here.
        switch (getItemViewType(position)) {
            case 1:
                ((MenuItemViewHolder) holder).bindItem((MenuItem) items.get(position));
                break;
            case 0:
                MenuCategory menuCategory = (MenuCategory) items.get(position);
                ((CategoryHeaderViewHolder) holder).bind(
                        menuCategory.getData().getName(),
                        menuCategory.getData().getDescription(),
                        -1L,
                        categoryIconRes(menuCategory));
                break;
            case MENU_SELECTOR_VIEW_TYPE:
                ((MenuSelectorViewHolder) holder).bindMenuName((MenuNameItem) items.get(position));
                break;
            case MENU_HEADER_VIEW_TYPE:
                ((MenuHeaderViewHolder) holder).bind();
                break;
            // The selector row rebuilds the shared categoriesAdapter only if selectedMenuIndex has
            // changed since this holder last bound. Otherwise it keeps the current adapter.
            case CATEGORY_SELECTOR_VIEW_TYPE:
                ((CategorySelectorViewHolder) holder).bindMenuIndex(selectedMenuIndex);
                break;
            case EMPTY_MENU_VIEW_TYPE:
                ((MenuEmptyViewHolder) holder).bindMessage();
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every layout is inflated with attachToRoot false, since RecyclerView attaches the row
        // view itself.
        switch (viewType) {
            case 1: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_menu_item, parent, false);
                return new MenuItemViewHolder(v);
            }
            case 0: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_menu_category, parent, false);
                return new CategoryHeaderViewHolder(v);
            }
            case MENU_SELECTOR_VIEW_TYPE: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_text_menu_title, parent, false);
                return new MenuSelectorViewHolder(v);
            }
            case MENU_HEADER_VIEW_TYPE: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_menu_header, parent, false);
                return new MenuHeaderViewHolder(v);
            }
            case CATEGORY_SELECTOR_VIEW_TYPE: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_menu_category_selector, parent, false);
                // The holder records the current selectedMenuIndex, so its first bind with the
                // same index reuses the shared adapter instead of rebuilding it.
                return new CategorySelectorViewHolder(v, selectedMenuIndex);
            }
            case EMPTY_MENU_VIEW_TYPE: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_menu_unavailable, parent, false);
                return new MenuEmptyViewHolder(v);
            }
            // Unknown types fall back to the menu item layout, so creating a row never fails,
            // though onBindViewHolder leaves such rows unbound.
            default: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_menu_item, parent, false);
                return new MenuItemViewHolder(v);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Part of the sticky-header contract; the request is passed straight to the screen's
        // listener.
        listener.onRefresh();
    }

    /**
     * Swaps in the list, the basket counts and the menu index together, then redraws every row.
     * The next selector bind sees the new index and rebuilds categoriesAdapter.
     */
    public void updateItems(List<ListItem> items, g_2<String, Integer> basketCounts, int menuIndex) {
        this.items = items;
        this.basketCounts = basketCounts;
        this.selectedMenuIndex = menuIndex;
        notifyDataSetChanged();
    }

    /**
     * A payload bind on a menu item row does not refresh the row's content. It only opens the
     * tutorial bubble over the row as it is already drawn.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A non-empty payload on a menu item row triggers the basket tutorial
        if (payloads == null
                || payloads.size() == 0
                || getItemViewType(position) != 1) {
            // super delegates to the two-argument onBindViewHolder, so an empty payload list, or
            // any row that is not a menu item, gets a full bind.
            super.onBindViewHolder(holder, position, payloads);
        } else {
            ((MenuItemViewHolder) holder).showBasketTutorial();
        }
    }

    /**
     * Callbacks the holders fire for user actions and header refreshes. Every holder click handler
     * checks listener for null before calling it.
     */
    public interface MenuActionListener {
        void onItemClicked(MenuItem item);

        void onItemImageClicked(MenuItem menuItem, Boolean isOrderingEnabled);

        void onTutorialFinished();

        void onLikeClicked(MenuItem item);

        /**
         * savedState holds the selector's layout state and the clicked position under the keys
         * that restoreState reads back.
         */
        void onCategorySelected(MenuCategory item, View view, Bundle savedState);

        void onMenuSelected(int index);

        void onRequestMenuClicked();

        void onScannedMenuClicked();

        void onRefresh();
    }

    /**
     * Top header row. It configures the scanned-menu button from the branch's scanned menus and
     * shows the online-order border only when there are several menus.
     */
    class MenuHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_scanned_menu)
        Button btnScannedMenu;

        @BindString(R.string.label_no_scanned_menu)
        String strNoScanned;

        @BindView(R.id.border_online_menu)
        View viewOnlineOrder;

        @BindDimen(R.dimen.spacing_2x)
        int dimenSpacing;

        private final SpacingItemDecoration headerDecoration;


        private MenuHeaderViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields, so it must run before they are read.
            // dimenSpacing is still 0 until this call.
            ButterKnife.bind(this, itemView);

            headerDecoration = new SpacingItemDecoration(dimenSpacing, 0, DisplayUtils.getScreenWidth(context));
        }

        private void bind() {
            updateScannedMenuButton();
        }

        /**
         * With no scanned menus the button is disabled and relabelled. The border shows only above
         * one menu: menuCount 2 shows it, menuCount 1 hides it.
         */
        private void updateScannedMenuButton() {
            if (restaurant.getData().getCurrentBranch().getData().getScannedMenus().size() == 0) {
                btnScannedMenu.setText(strNoScanned);
                btnScannedMenu.setEnabled(false);
                // Passing 0 for all four positions removes every compound drawable from the
                // button.
                btnScannedMenu.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
            }
            viewOnlineOrder.setVisibility(menuCount > 1 ? View.VISIBLE : View.GONE);
        }

        @OnClick
        public void onScannedMenuClicked(View view) {
            if (listener != null)
                listener.onScannedMenuClicked();
        }
    }

    /**
     * A row naming one of the restaurant's menus. Tapping it reports that menu's index to the
     * listener.
     */
    class MenuSelectorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_opened)
        ImageView imgOpened;

        @BindView(R.id.tv_menu_name)
        TextView tvMenuName;

        @BindView(R.id.tv_open)
        TextView tvOpen;

        @BindView(R.id.border_menu_large)
        View borderLarge;

        @BindView(R.id.layout_group_order)
        View border;

        /**
         * Captured at bind time so that a click reports the menu this row currently shows, even
         * after the holder has been recycled for another row.
         */
        private int selectedIndex;

        MenuSelectorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindMenuName(MenuNameItem item) {
            selectedIndex = item.getIndex();
            tvMenuName.setText(item.getName());
            // The selected menu shows the opened icon and hides the open label; other menus do the
            // reverse.
            imgOpened.setVisibility(item.getSelected() ? View.VISIBLE : View.GONE);
            tvOpen.setVisibility(item.getSelected() ? View.GONE : View.VISIBLE);

            // Only the last menu, index menuCount - 1, gets the large border in place of the
            // normal one. For example, with 3 menus only index 2 does.
            borderLarge.setVisibility(selectedIndex == menuCount - 1 ? View.VISIBLE : View.GONE);
            border.setVisibility(selectedIndex == menuCount - 1 ? View.GONE : View.VISIBLE);
        }

        @OnClick
        void onMenuSelected() {
            if (listener != null)
                listener.onMenuSelected(selectedIndex);
        }
    }

    /**
     * Hosts the horizontal category list. It serves both as a normal row and, through
     * bindHeaderData, as the sticky header copy, and every instance shares the adapter's
     * categoriesAdapter and spacingDecoration.
     */
    class CategorySelectorViewHolder
            extends RecyclerView.ViewHolder
            implements MenuCategoriesRecyclerAdapter.CategorySelectionListener {
        @BindView(R.id.rv_category_selector)
        RecyclerView rvCategorySelector;

        @BindDimen(R.dimen.spacing_1x)
        int dimenSpacingSmall;

        private int currentMenuIndex;


        /**
         * Creates the shared decoration and categories adapter only if no earlier holder has.
         * index records which menu this holder last saw, and bindMenuIndex compares against it.
         */
        private CategorySelectorViewHolder(View itemView, int index) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            if (spacingDecoration == null)
                spacingDecoration = new SpacingItemDecoration(dimenSpacingSmall, 0, DisplayUtils.getScreenWidth(context));

            if (categoriesAdapter == null)
                createCategoriesAdapter();

            this.currentMenuIndex = index;

            rvCategorySelector.setNestedScrollingEnabled(false);
        }

        /**
         * If the index differs from the one this holder last saw, it rebuilds the shared adapter
         * and attaches it; otherwise it attaches the existing adapter only when none is set. For
         * example, a holder built with 0 and bound with 1 rebuilds, and a second bind with 1 keeps
         * the list's adapter.
         */
        private void bindMenuIndex(int index) {
            m.a.a.a("global: " + index);
            m.a.a.a("local: " + currentMenuIndex);

            if (index != currentMenuIndex) {
                currentMenuIndex = index;
                createCategoriesAdapter();
                rvCategorySelector.setAdapter(categoriesAdapter);
            } else if (rvCategorySelector.getAdapter() == null) {
                rvCategorySelector.setAdapter(categoriesAdapter);
            }
            rvCategorySelector.l1(0);
            rvCategorySelector.setTag(CATEGORY_SELECTOR_VIEW_TYPE);
            rvCategorySelector.Z0(spacingDecoration);
            rvCategorySelector.h(spacingDecoration);

        }

        /**
         * Builds the list from the menu at the adapter's selectedMenuIndex, passing the localized
         * offers and top-dishes titles. It replaces categoriesAdapter for every holder, and this
         * holder becomes the click listener for the new adapter.
         */
        protected void createCategoriesAdapter() {
            String topDishesCategory = itemView.getContext().getString(R.string.label_top_dishes);
            String offersCategory = itemView.getContext().getString(R.string.title_offers);
            List<MenuCategory> categories = restaurant.getData()
                    .getCurrentBranch().getData()
                    .getMenus().get(selectedMenuIndex).getData().getAllCategories(offersCategory, topDishesCategory);

            categoriesAdapter = new MenuCategoriesRecyclerAdapter(HorizontalSelectorItem.Companion.wrapCategories(categories), this);
        }

        /**
         * A null state is still passed through to the layout manager. Otherwise the saved position
         * is set on the shared adapter before the saved layout state is applied.
         */
        void restoreState(Bundle state) {
            Parcelable restoredLayoutState = null;
            if (state != null) {
                // Bundle.getInt returns 0 when the key is missing, which selects the first
                // category.
                categoriesAdapter.setSelectedPosition(state.getInt("SELECTED_CATEGORY_INDEX"));
                restoredLayoutState = state.getParcelable("RV_CATEGORIES_STATE");
            }
            RecyclerView.LayoutManager layoutManager = rvCategorySelector.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.onRestoreInstanceState(restoredLayoutState);
            }
        }

        @Override
        public void onCategoryClicked(HorizontalSelectorItem category, int position) {
            Bundle state = new Bundle();
            RecyclerView.LayoutManager rvLayoutManager = rvCategorySelector.getLayoutManager();
            state.putParcelable("RV_CATEGORIES_STATE",
                    rvLayoutManager != null ? rvLayoutManager.onSaveInstanceState() : null);
            state.putInt("SELECTED_CATEGORY_INDEX", position);

            if (listener != null) {
                listener.onCategorySelected(category.getCategory(), itemView, state);
            }
        }
    }

    /**
     * Row for one menu item. bindItem draws it from the MenuItem together with the adapter's
     * ordering, delivery and basket state, and the click handlers report the stored item.
     */
    class MenuItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_item)
        ConstraintLayout layoutItem;

        @BindView(R.id.tv_item)
        TextView tvItem;

        @BindView(R.id.img_add_to_basket)
        ImageView imgAddToBasket;

        @BindView(R.id.tv_item_desc)
        TextView tvItemDesc;

        @BindView(R.id.tv_price)
        TextView tvPrice;

        @BindView(R.id.tv_price_label)
        TextView tvPriceLabel;

        @BindView(R.id.tv_new_price)
        TextView tvNewPrice;

        @BindView(R.id.tv_new_price_label)
        TextView tvNewPriceLabel;

        @BindView(R.id.btn_like)
        CheckBox btnLike;

        @BindView(R.id.tv_unavailable)
        TextView tvUnavailable;

        @BindView(R.id.imgView_item)
        ImageView imgItem;

        @BindView(R.id.view_img_overlay)
        TextView viewImgOverlay;

        @BindView(R.id.tv_photos_count)
        TextView tvPhotosCount;

        @BindView(R.id.tv_items_num)
        TextView tvItemsNumber;

        @BindView(R.id.group_basket_indicator)
        Group groupBasketIndicator;

        @BindBool(R.bool.show_egp_in_menu)
        boolean showEgp;

        @BindString(R.string.label_start_end_f)
        String strDash;

        /**
         * Set by bindItem and read by the click handlers and the like helpers, so those assume the
         * holder has been bound.
         */
        private MenuItem item;


        private MenuItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindItem(MenuItem menuItem) {
            item = menuItem;

            tvItem.setText(menuItem.getData().getName());

            // A row is dimmed when the branch is not open for delivery or when the item is
            // unavailable. For example, an available item at a closed branch is still dimmed.
            boolean disabledRow = !branchOpenForDelivery || item.isUnavailable();

            // Name style
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvItem.getLayoutParams();
            params.A = orderingEnabled ? 0.5f : 0;
            // The changed params are passed back through setLayoutParams so that the view is laid
            // out again.
            tvItem.setLayoutParams(params);
            tvItem.setTextColor(ContextCompat.getColor(tvItem.getContext(),
                    disabledRow ? R.color.font_secondary : R.color.font_primary));

            // Basket icon
            @DrawableRes int basketIcon = disabledRow ? R.drawable.add_to_basket_dimmed_vd : R.drawable.add_to_basket_vd;
            imgAddToBasket.setImageResource(basketIcon);
            // When ordering is disabled the basket icon is hidden whatever its dimmed state.
            // onItemImgClicked later reads this visibility.
            imgAddToBasket.setVisibility(orderingEnabled ? View.VISIBLE : View.GONE);

            // Desc
            tvItemDesc.setVisibility(menuItem.getData().getDescription().isEmpty() ? View.GONE : View.VISIBLE);
            tvItemDesc.setText(menuItem.getData().getDescription());

            // Like
            refreshLikeState();


            // The image shows only for a non-null, non-empty photo URL. Its visibility then
            // decides whether the unavailability message appears on the image overlay or in the
            // text line.
            String itemPhoto = menuItem.getData().getPhotoUrl();

            if (itemPhoto != null && !itemPhoto.isEmpty()) {
                imgItem.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgItem,
                        ImageUrls.ImageUrlBuilder.buildUrl(itemPhoto, ImageUrls.ImageSize.Normal),
                        0,
                        0,
                        (int) imgItem.getContext().getResources().getDimension(R.dimen.corners_small),
                        true);
            } else {
                imgItem.setVisibility(View.GONE);
            }

            // The three checks run in order, and each overwrites the previous text, so the last
            // failing check wins. An item missing from the branch and not available now shows the
            // currently-unavailable text. The overlay then copies the image's visibility, and the
            // text line shows only when the overlay is gone, so exactly one of the two is visible
            // for an unavailable item.
            if (menuItem.isUnavailable()) {
                if (!menuItem.isAvailableForDelivery()) {
                    tvUnavailable.setText(R.string.label_unavailable_delivery);
                    viewImgOverlay.setText(R.string.label_unavailable_delivery);
                }
                if (!menuItem.getData().getAvailableInBranch()) {
                    tvUnavailable.setText(R.string.label_unavailable_branch);
                    viewImgOverlay.setText(R.string.label_unavailable_branch);
                }

                if (!menuItem.getData().getAvailableNow()) {
                    tvUnavailable.setText(R.string.currently_unavailable);
                    viewImgOverlay.setText(R.string.currently_unavailable);
                }
            }

            // Overlay
            viewImgOverlay.setVisibility(menuItem.isUnavailable() ? imgItem.getVisibility() : View.GONE);

            // Unavailable
            tvUnavailable.setVisibility(menuItem.isUnavailable() && viewImgOverlay.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

            // Photos
            String photos = String.valueOf(menuItem.getData().getPhotos().size());
            // The photo count text is set, but the next line hides the view on every bind.
            tvPhotosCount.setText(photos);
            tvPhotosCount.setVisibility(View.GONE);

            // Price
            if (menuItem.getData().getSizes().size() == 1) {
                // With exactly one size that has an old price, tvPrice shows the old price struck
                // through and tvNewPrice shows the current price. Without an old price, only the
                // current price appears.
                Double oldPrice = menuItem.getData().minPriceItem().getData().getOldPrice();
                if (oldPrice != null) {
                    tvPrice.setText(ImageLoader.formatPrice(oldPrice));
                    tvNewPrice.setText(ImageLoader.formatPrice(menuItem.getData().minPriceItem().getData().getPrice()));
                    setPriceStrikethrough(true);
                } else {
                    tvPrice.setText(ImageLoader.formatPrice(menuItem.getData().minPriceItem().getData().getPrice()));
                    setPriceStrikethrough(false);
                }
            } else if (menuItem.getData().getSizes().size() > 1) {
                // Several sizes show a range from the cheapest to the dearest size through
                // strDash. For example, sizes priced 40 and 65 fill strDash with the formatted 40
                // and 65.
                tvPrice.setText(
                        String.format(strDash,
                                ImageLoader.formatPrice(menuItem.getData().minPriceItem().getData().getPrice()),
                                ImageLoader.formatPrice(menuItem.getData().maxPriceItem().getData().getPrice())));
                setPriceStrikethrough(false);
            } else {
                // An item with no sizes shows 0.0 as its price.
                tvPrice.setText(String.valueOf(0.0));
                setPriceStrikethrough(false);
            }
            tvPrice.setTextColor(ContextCompat.getColor(tvPrice.getContext(),
                    disabledRow ? R.color.font_secondary : R.color.font_primary));
            tvPriceLabel.setVisibility(showEgp ? View.VISIBLE : View.GONE);

            // Basket indicator
            Integer count = basketCounts.get(menuItem.getUuid());

            // A missing entry and a zero count both hide the basket badge. A count of 2 shows the
            // badge with the text 2.
            if (count == null || count == 0) {
                groupBasketIndicator.setVisibility(View.GONE);
            } else {
                groupBasketIndicator.setVisibility(View.VISIBLE);
                tvItemsNumber.setText(String.valueOf(count));
            }


        }

        private void onTutorialDismissed() {
            if (listener != null)
                listener.onTutorialFinished();
        }

        /**
         * By the time the click handler runs, the CheckBox has already toggled itself, so its new
         * checked state is written into the item model.
         */
        private void saveLikeState() {
            item.getData().setLiked(btnLike.isChecked());
        }

        /**
         * Redraws the checkbox and its like-count text from the item model, so the view always
         * reflects the model rather than the click.
         */
        private void refreshLikeState() {
            btnLike.setChecked(item.getData().getLiked());
            btnLike.setText(DistanceFormatter.formatCount(item.getData().getLikesCount()));
        }

        /**
         * The flag is added with OR and removed with AND-NOT, so any other paint flags on the text
         * are kept. The new price and its label are visible only while the old price is struck
         * through.
         */
        public void setPriceStrikethrough(Boolean flag) {
            if (flag) {
                tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvPriceLabel.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvNewPrice.setVisibility(View.VISIBLE);
                tvNewPriceLabel.setVisibility(View.VISIBLE);
            } else {
                tvPrice.setPaintFlags(tvPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                tvPriceLabel.setPaintFlags(tvPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                tvNewPrice.setVisibility(View.GONE);
                tvNewPriceLabel.setVisibility(View.GONE);
            }
        }

        /**
         * The bubble is shown over the root view and anchored to the add-to-basket icon.
         * Dismissing it reports onTutorialFinished through the listener.
         */
        void showBasketTutorial() {
            TextBubble textBubble = new TextBubble(
                    itemView.getContext(),
                    itemView.getRootView(),
                    R.string.label_tutorial_basket_title,
                    R.string.label_tutorial_basket_text,
                    R.string.action_got_it,
                    imgAddToBasket
            );
            textBubble.setOnDismissListener(this::onTutorialDismissed);
            textBubble.show();
        }


        @OnClick
        public void onItemClicked(View view) {
            if (listener != null) {
                listener.onItemClicked(item);
            }
        }

        @OnClick
        public void onItemImgClicked(View view) {
            // The boolean sent is whether the basket icon is visible, which bindItem ties to
            // orderingEnabled.
            if (listener != null)
                listener.onItemImageClicked(item, imgAddToBasket.getVisibility() == View.VISIBLE);
        }

        @OnClick
        public void onLikeClicked(View view) {
            // The model is updated first, then the view is redrawn from it, and only then is the
            // listener told, so it receives the item with its new liked state.
            saveLikeState();
            refreshLikeState();
            if (listener != null)
                listener.onLikeClicked(item);
        }
    }

    /**
     * Row for the unavailable-menu layout. It fills the request-count text and forwards taps on
     * the request button.
     */
    class MenuEmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_requests_count)
        TextView tvMenuRequests;

        @BindString(R.string.label_menu_requests_num)
        String strMenuRequests;

        private MenuEmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void bindMessage() {
            // strMenuRequests is used as a format string, and its single slot receives a fixed
            // count.
            tvMenuRequests.setText(String.format(strMenuRequests, 58));
        }

        @OnClick
        public void onRequestMenuClicked(View view) {
            if (listener != null)
                listener.onRequestMenuClicked();
        }
    }
}
