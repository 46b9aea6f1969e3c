/*
 * Shows a restaurant menu in a RecyclerView from a flat list of ListItem rows, where each row's
 * getType() picks one of six view types and a matching holder. The constructor reads three flags
 * once from the restaurant and the chosen area: ordering enabled, branch open for delivery, and
 * whether the area is served. Together with the per-dish basket counts, these decide whether each
 * dish row offers add-to-basket controls. The category selector row at selectorPosition is also a
 * sticky header: the decoration asks for its layout and calls bindHeader, which builds a fresh
 * selector holder, syncs it to selectedMenuIndex and restores the saved scroll and selected chip.
 * User actions go to one MenuActionListener, and updateItems swaps rows, counts and menu index
 * before redrawing everything.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.remote.model.others.HorizontalSelectorItem;
import com.prinelio.datasource.remote.model.others.ListItem;
import com.prinelio.datasource.remote.model.others.MenuCategory;
import com.prinelio.datasource.remote.model.others.MenuItem;
import com.prinelio.datasource.remote.model.others.MenuNameItem;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;
import com.prinelio.datasource.remote.model.restaurant.RestaurantMenu;

import java.util.List;

import app.ui.binding.MenuCategorySelectorBinding;
import app.ui.binding.MenuItemRowBinding;
import app.ui.binding.MenuUnavailableBinding;
import app.ui.binding.RowTextMenuTitleBinding;
import app.ui.binding.ViewMenuHeaderBinding;

import app.config.RemoteConfig;
import app.prefs.LocaleHelper;
import app.prefs.PhotoUrl;
import app.ui.holder.CountTextViewHolder;
import app.ui.widgets.SpacingDecoration;
import app.ui.widgets.StickyHeaderDecoration;
import app.util2.AppExtensionsKt;
import app.util2.BranchUiHelper;
import androidx.collection.SimpleArrayMap;
import logging.Logger;
import popup.anchor.LocationTooltip;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderDecoration.StickyHeaderListener {

    /**
     * These values must match what ListItem.getType() returns, because getItemViewType passes that
     * value through unchanged. Any other type is inflated as a menu item in onCreateViewHolder,
     * but onBindViewHolder has no case for it and binds nothing.
     */
    private static final int TYPE_MENU_CATEGORY_TEXT = 0;
    private static final int TYPE_MENU_ITEM = 1;
    private static final int TYPE_MENU_CATEGORY_NAME_TEXT = 2;
    private static final int TYPE_MENU_HEADER = 1000;
    private static final int TYPE_MENU_CATEGORIES = 2000;
    private static final int TYPE_MENU_UNAVAILABLE = 3000;

    /**
     * Bundle keys written by onSelectorItemChosen into the navigation extras and read back by
     * restoreState when the sticky header is rebuilt.
     */
    private static final String TAG_RV_CATEGORIES_INDICES_STATE = "RV_CATEGORIES_STATE";
    private static final String TAG_SELECTED_CATEGORY_POSITION = "SELECTED_CATEGORY_INDEX";

    private List<ListItem> items;
    private final MenuActionListener listener;
    private final Context context;
    private final boolean orderingEnabled;
    private final Restaurant restaurant;
    private final boolean branchOpenForDelivery;
    private final boolean deliveryAvailable;
    /**
     * Shared by every CategorySelectorViewHolder, both the list row and the sticky header copy.
     * The first holder creates it, and any holder that reloads categories replaces it for all of
     * them.
     */
    private HorizontalSelectorAdapter categoryAdapter;
    private SimpleArrayMap<String, Integer> basketCounts;
    /**
     * Adapter position of the category selector row. The sticky header callbacks compare positions
     * against it.
     */
    private int selectorPosition;
    private SpacingDecoration spacingDecoration ;
    /**
     * Index into the current branch's menus list. loadCategories reads this field, not the
     * holder's own index, so it must be updated before categories are reloaded.
     */
    private int selectedMenuIndex;
    private final int menuCount;

    @SuppressWarnings("ConstantConditions")
    public MenuAdapter(@NonNull Restaurant data, @NonNull List<ListItem> items,@NonNull SimpleArrayMap<String, Integer> basketCountMap, @NonNull Area groupArea, Context context,
                       int selectorPosition, int menuCount,int selectedMenuIndex, MenuActionListener listener) {
        this.restaurant = data;
        this.items = items;
        this.basketCounts = basketCountMap;
        this.context = context;
        this.selectorPosition = selectorPosition;
        this.menuCount = menuCount;
        this.selectedMenuIndex = selectedMenuIndex;

        this.listener = listener;
        // All three flags are fixed at construction. updateItems does not recompute them, so a
        // change in branch or area state needs a new adapter.
        orderingEnabled = data.getData().getCurrentBranch().getData().getOrderingEnabled(groupArea);
        branchOpenForDelivery = data.getData().getCurrentBranch().getData().isBranchOpenForDeliveryNow();
        // True only when the area's uuid appears in the restaurant's delivery area list.
        deliveryAvailable = data.getData().getDeliveryAreasUUIDs().contains(groupArea.getUuid());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
                case TYPE_MENU_UNAVAILABLE:
                    UnavailableViewHolder.bind((UnavailableViewHolder) holder);
                    break;
                case TYPE_MENU_CATEGORY_NAME_TEXT:
                    ((MenuNameViewHolder) holder).bind((MenuNameItem) items.get(position));
                    break;
                case TYPE_MENU_ITEM:
                    MenuItemViewHolder.bind((MenuItemViewHolder) holder, (MenuItem) items.get(position));
                    break;
                case TYPE_MENU_CATEGORY_TEXT:
                    ((CountTextViewHolder) holder).setTextWithCount(((MenuCategory) items.get(position)).getData().getName(), -1L);
                    break;
                case TYPE_MENU_CATEGORIES:
                    // The selector row is rebound with the current menu index, so a holder built
                    // for an earlier menu can notice the change and reload its categories.
                    CategorySelectorViewHolder.updateSelection((CategorySelectorViewHolder) holder, selectedMenuIndex);
                    break;

                case TYPE_MENU_HEADER:
                    MenuHeaderViewHolder.bind((MenuHeaderViewHolder) holder);
                    break;

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,int position, List<Object> payloads) {
        // Any non-empty payload on a dish row shows the tutorial and skips the full bind, so
        // payload-only notifications on dish rows must not carry other meanings. Every other case
        // falls to super, which performs the normal two-argument bind.
        if (payloads != null && payloads.size() != 0 && getItemViewType(position) == TYPE_MENU_ITEM) {
            // a payload on a menu item shows the basket tutorial
            MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) holder;
            menuItemViewHolder.showBasketTutorial();
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case TYPE_MENU_UNAVAILABLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_menu_unavailable, parent, false);
                holder = new UnavailableViewHolder(view);
                break;
            case TYPE_MENU_CATEGORY_NAME_TEXT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_text_menu_title, parent, false);
                holder = new MenuNameViewHolder(view);
                break;
            case TYPE_MENU_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_menu_item, parent, false);
                holder = new MenuItemViewHolder(view);
                break;
            case TYPE_MENU_CATEGORY_TEXT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_menu_category, parent, false);
                holder = new CountTextViewHolder(view);
                break;

            case TYPE_MENU_CATEGORIES:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_menu_category_selector, parent, false);
                // The holder receives the menu index at creation, so its local selectedIndex
                // starts equal to the adapter's.
                holder = new CategorySelectorViewHolder(view,selectedMenuIndex);
                break;

            case TYPE_MENU_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_menu_header, parent, false);
                holder = new MenuHeaderViewHolder(view);
                break;

            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_menu_item, parent, false);
                holder = new MenuItemViewHolder(view);
        }
        return holder;
    }

    /**
     * The new list, counts and index replace the old ones outright. notifyDataSetChanged then
     * rebinds every row, including the selector, which compares the new index with its own.
     */
    public void updateItems( @NonNull List<ListItem> itemsList, @NonNull SimpleArrayMap<String, Integer> basketCountMap,int selectedMenuIndex) {
        this.items = itemsList;
        this.basketCounts = basketCountMap;
        this.selectedMenuIndex = selectedMenuIndex;

        notifyDataSetChanged();
    }

    /**
     * Binds one dish row. It keeps the bound item so the listeners set in the constructor report
     * the current dish after the holder is recycled.
     */
    class MenuItemViewHolder extends RecyclerView.ViewHolder {

        private MenuItemRowBinding binding;
        private MenuItem item;

        static void bind(MenuItemViewHolder holder, MenuItem item) {
            holder.bindItem(item);
        }

        private void bindItem(MenuItem item) {
            // Stored first because bindLikes and every click handler read this field.
            this.item = item;
            binding.tvMenuItemName.setText(item.getData().getName());
            //availability
            boolean orderable = branchOpenForDelivery && !item.isUnavailable();
            // INVISIBLE rather than GONE keeps the row's layout space when the description is
            // empty.
            binding.tvMenuItemDesc.setVisibility(item.getData().getDescription().isEmpty() ? View.INVISIBLE : View.VISIBLE);
            binding.tvMenuItemDesc.setText(item.getData().getDescription());
            bindLikes();
            final String url = item.getData().getPhotoUrl();
            final String photoUrl = PhotoUrl.Companion.buildVersionedUrl(url, PhotoUrl.PhotoVersion.Normal);
            AppExtensionsKt.loadImageWithTransforms(binding.ivMenuItemPicture, photoUrl, R.drawable.ic_dish_placeholder_vd,
                    0, (int) binding.ivMenuItemPicture.getContext().getResources().getDimension(R.dimen.corners_small_shape),
                    true);
            // The three checks run in order and each later match overwrites the text. A dish that
            // is both missing from the branch and not available now ends up showing
            // currently_unavailable.
            if (item.isUnavailable()) {
                if (!item.isAvailableForDelivery()) {
                    binding.tvItemStatus.setText(R.string.label_unavailable_delivery);
                }
                if (!item.getData().getAvailableInBranch()) {
                    binding.tvItemStatus.setText(R.string.label_unavailable_branch);

                }
                if (!item.getData().getAvailableNow()) {
                    binding.tvItemStatus.setText(R.string.currently_unavailable);
                }
            }
            binding.ivMenuItemPicture.setAlpha(item.isUnavailable() ? 0.2f : 1.0f);
            binding.tvItemStatus.setVisibility(item.isUnavailable() ? View.VISIBLE : View.GONE);
            //availability

            if(item.getData().getSizes().size() == 1){

                // With exactly one size and an old price, the old price is shown struck through
                // and the current price appears beside it; for example, an old price of 12.5 and a
                // price of 9.99 show both values with 12.5 crossed out. Without an old price, only
                // the current price is shown, plain.
                Double oldprice = item.getData().minPriceItem().getData().getOldPrice();
                if(oldprice !=null){
                    binding.tvMenuItemPrice.setText(AppExtensionsKt.formatNumber2(oldprice));
                    binding.tvMenuItemNewPrice.setText(AppExtensionsKt.formatDecimal2(item.getData().minPriceItem().getData().getPrice()));
                    setPriceStrikethrough(Boolean.TRUE);
                }
                else {
                    binding.tvMenuItemPrice.setText(AppExtensionsKt.formatDecimal2(item.getData().minPriceItem().getData().getPrice()));
                    setPriceStrikethrough(Boolean.FALSE);

                }


            }
            else if(item.getData().getSizes().size() > 1) {
                // With several sizes, the cheapest and dearest prices fill the label_start_end_f
                // format; for example, sizes at 5 and 8 yield a 5-to-8 range with no
                // strike-through.
                binding.tvMenuItemPrice.setText(String.format(binding.getRoot().getResources().getString(R.string.label_start_end_f), AppExtensionsKt.formatDecimal2(item.getData().minPriceItem().getData().getPrice()), AppExtensionsKt.formatDecimal2(item.getData().maxPriceItem().getData().getPrice())));
                setPriceStrikethrough(Boolean.FALSE);
            }else{
                // A dish with no sizes shows a zero price.
                binding.tvMenuItemPrice.setText(String.valueOf(0.00));
                setPriceStrikethrough(Boolean.FALSE);
            }
            //basket count
            Integer n = basketCounts.get(item.getUuid());
            // Requires all four conditions: ordering enabled, the area served, the branch open for
            // delivery, and the dish not unavailable. n is null when the dish is not in the
            // basket.
            boolean canAddToBasket = orderingEnabled && deliveryAvailable && orderable;
            if (canAddToBasket) {
                binding.ivAddToBasket.setVisibility(View.VISIBLE);
                binding.ivBasketIndicator.setVisibility(View.VISIBLE);
                // A null count and a count of 0 are treated the same, as an empty basket entry.
                if (n != null && n != 0) {
                    binding.ivAddToBasket.setImageResource(R.drawable.ic_existing_item_to_basket);
                    binding.tvMenuItemBasketCount.setVisibility(View.VISIBLE);
                    binding.tvMenuItemBasketCount.setText(formatBasketCount(n));
                    binding.ivBasketIndicator.setImageTintList(ContextCompat.getColorStateList(binding.getRoot().getContext(), R.color.colorPrimary));
                } else {
                    binding.ivAddToBasket.setImageResource(R.drawable.ic_add_new_item_to_basket);
                    binding.tvMenuItemBasketCount.setVisibility(View.GONE);
                    binding.ivBasketIndicator.setImageTintList(ContextCompat.getColorStateList(binding.getRoot().getContext(), R.color.colorOnDisabled));
                }
            } else {
                binding.ivAddToBasket.setVisibility(View.GONE);
                binding.tvMenuItemBasketCount.setVisibility(View.GONE);
                binding.ivBasketIndicator.setVisibility(View.GONE);
            }

        }

        private String formatBasketCount(int basketItemCount) {
            // A count of 5 gives "X5" and 99 gives "X99"; anything from 100 up is shown as "+99".
            return basketItemCount < 100 ? ("X" + basketItemCount) : "+99";
        }

        private void onRootClick(View v) {
            notifyItemClick();
        }

        private void onPhotoViewClick(View v) {
            notifyPhotoClick();
        }

        private void onLikeViewClick(View view) {
            notifyLikeClick();
        }

        private void onTutorialDone() {
            if (listener != null) {
                listener.onTutorialDismissed();
            }
        }

        private void notifyItemClick() {
            if (listener != null) {
                listener.onItemClicked(item);
            }
        }

        private void notifyPhotoClick() {
            // Fires only when the dish has a photo URL. The second argument reports whether the
            // add-to-basket icon is visible, which reflects canAddToBasket from the last bind.
            if (listener != null && item.getData().getPhotoUrl() != null) {
                listener.onPhotoClicked(item, binding.ivAddToBasket.getVisibility() == View.VISIBLE);
            }
        }

        private void notifyLikeClick() {
            if (listener != null) {
                // Reports the like button's checked state as read when this click handler runs.
                listener.onLikeClicked(item, binding.btnLike.isChecked());
            }
        }

        /**
         * Set once per holder in the constructor. Because the handlers read the item field, each
         * click acts on whichever dish was bound most recently.
         */
        private void setListeners() {
            binding.getRoot().setOnClickListener(this::onRootClick);
            binding.ivMenuItemPicture.setOnClickListener(this::onPhotoViewClick);
            binding.btnLike.setOnClickListener(this::onLikeViewClick);
        }

        private void bindLikes() {
            binding.btnLike.setChecked(item.getData().getLiked());
            binding.btnLike.setText(BranchUiHelper.formatCount(item.getData().getLikesCount()));
        }

        /**
         * Sets or clears only the strike-through bit, using OR or AND-NOT on the existing paint
         * flags. Both branches also toggle the new-price views and the text colour, so each bind
         * must call one of them to undo the state a recycled holder left behind.
         */
        public void setPriceStrikethrough(Boolean flag) {

            if (flag) {
                binding.tvMenuItemPrice.setPaintFlags(binding.tvMenuItemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                binding.tvMenuItemPriceLabel.setPaintFlags(binding.tvMenuItemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                binding.tvMenuItemNewPrice.setVisibility(View.VISIBLE);
                binding.tvMenuItemNewPriceLabel.setVisibility(View.VISIBLE);
                binding.tvMenuItemPrice.setTextColor(ContextCompat.getColor(binding.tvMenuItemPrice.getContext(), R.color.GrayscaleLabel));

            } else {
                binding.tvMenuItemPrice.setPaintFlags(binding.tvMenuItemPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                binding.tvMenuItemPriceLabel.setPaintFlags(binding.tvMenuItemPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

                binding.tvMenuItemNewPrice.setVisibility(View.GONE);
                binding.tvMenuItemNewPriceLabel.setVisibility(View.GONE);
                binding.tvMenuItemPrice.setTextColor(ContextCompat.getColor(binding.tvMenuItemPrice.getContext(), R.color.black));
            }

        }


        /**
         * The tooltip is anchored to the add-to-basket icon, and dismissing it notifies the
         * listener through onTutorialDone.
         */
        void showBasketTutorial() {
            final LocationTooltip tooltip = new LocationTooltip(itemView.getContext(), itemView.getRootView(),
                    R.string.label_tutorial_basket_title, R.string.label_tutorial_basket_text, R.string.action_got_it, binding.ivAddToBasket);
            tooltip.setOnDismissListener(this::onTutorialDone);
            tooltip.show();
        }

        private MenuItemViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = MenuItemRowBinding.bind(itemView);
            setListeners();
        }
    }

    /**
     * Callbacks for every action in the menu list. All holder calls except onShowAllCategories and
     * onHeaderRefresh are guarded against a null listener.
     */
    public  interface MenuActionListener {

        void onCategoryClicked(MenuCategory category, View container, Bundle navExtras);

        void onLikeClicked(MenuItem item, Boolean isLiked);

        void onPhotoClicked(MenuItem item, Boolean isThereBasketIcon);

        void onItemClicked(MenuItem menuItem);

        void onTutorialDismissed();

        void onShowAllCategories();

        void onNameSelected(int index);

        void onRequestsClicked();

        void onScanMenuClicked();

        void onHeaderRefresh();
    }


    //region MAIN CATEGORIES SELECTION

    class CategorySelectorViewHolder extends RecyclerView.ViewHolder implements HorizontalSelectorAdapter.OnSelectorItemListener {

        private final MenuCategorySelectorBinding binding;
        /**
         * The menu index this holder last loaded its categories for. It is compared with the
         * adapter's index on every bind.
         */
        private int selectedIndex;

        static void updateSelection(CategorySelectorViewHolder holder, int index) {
            holder.selectCategory(index);
        }

        private void selectCategory(int index) {

            Logger.debug("global: %s" , index);
            Logger.debug("local: %s" , selectedIndex);


                // A mismatch means the menu changed. For example, a holder built with 0 that is
                // rebound after updateItems passed 2 reloads categories for menu 2 and attaches
                // the new adapter. On a match, the shared adapter is attached only if the list has
                // none.
                if (index != selectedIndex ) {
                selectedIndex = index; // make the index equal to the global because it is out of sync
                loadCategories();
                binding.rvCategorySelector.setAdapter(categoryAdapter);
            }else if (binding.rvCategorySelector.getAdapter() ==null) { //prevent null adapter
                binding.rvCategorySelector.setAdapter(categoryAdapter);
            }
            // Every bind returns the chip list to its first chip.
            binding.rvCategorySelector.scrollToPosition(0);

            binding.rvCategorySelector.setTag(TYPE_MENU_CATEGORIES);


            // Removed before being added so that repeated binds of the same holder do not stack
            // the decoration and multiply the spacing.
            binding.rvCategorySelector.removeItemDecoration(spacingDecoration);
            binding.rvCategorySelector.addItemDecoration(spacingDecoration);

            // Visibility of the search button follows the remote config flag
            // "search_button_in_restaurant".
            binding.imgSearch.setVisibility(RemoteConfig.getBooleanConfig("search_button_in_restaurant") ? View.VISIBLE : View.GONE);
            binding.imgSearch.setOnClickListener(this::onShowAllClick);

        }

        private void onShowAllClick(View view) {
            listener.onShowAllCategories();
        }

        /**
         * Looks up the menu at the adapter's selectedMenuIndex in the branch's menus list;
         * List.get throws if that index is out of range. It passes the title_offers string first
         * and the label_top_dishes string second, then wraps the categories in a new shared
         * adapter that reports choices back to this holder.
         */
        protected void loadCategories() {

            String offersText = itemView.getContext().getString(R.string.label_top_dishes);
            String otherText = itemView.getContext().getString(R.string.title_offers);

            RestaurantMenu builderMenus = restaurant.getData().getCurrentBranch().getData().getMenus().get(selectedMenuIndex);

            List<MenuCategory> categories = builderMenus.getData().getAllCategories(otherText, offersText);
            categoryAdapter = new HorizontalSelectorAdapter(HorizontalSelectorItem.Companion.wrapCategories(categories), this);

        }


        /**
         * A null bundle still reaches the layout manager as a null state. With a bundle, the saved
         * chip position goes to the shared categoryAdapter, and getInt returns 0 when the key is
         * absent.
         */
        void restoreState(Bundle savedInstanceState) {
            Parcelable listState = null;
            if (savedInstanceState != null) {
                listState = savedInstanceState.getParcelable(TAG_RV_CATEGORIES_INDICES_STATE);
                categoryAdapter.setSelectedPosition(savedInstanceState.getInt(TAG_SELECTED_CATEGORY_POSITION));
            }
            RecyclerView.LayoutManager layoutManager = binding.rvCategorySelector.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.onRestoreInstanceState(listState);
            }
        }

        @Override
        public void onSelectorItemChosen(HorizontalSelectorItem item, int position) {
            Bundle navExtras = new Bundle();
            RecyclerView.LayoutManager lm = binding.rvCategorySelector.getLayoutManager();
            navExtras.putParcelable(TAG_RV_CATEGORIES_INDICES_STATE, lm != null ? lm.onSaveInstanceState() : null);
            navExtras.putInt(TAG_SELECTED_CATEGORY_POSITION, position);
            if (listener != null) {
                listener.onCategoryClicked(item.getCategory(), itemView, navExtras);
            }
        }

        /**
         * The spacing decoration and category adapter are created only when no earlier holder has
         * made them, so later holders reuse the shared instances. selectedIndex is assigned after
         * loadCategories, which reads the adapter's field rather than this parameter.
         */
        private CategorySelectorViewHolder(@NonNull View itemView, int selectedMenuIndex) {
            super(itemView);
            binding = MenuCategorySelectorBinding.bind(itemView);

            if(spacingDecoration == null)
                spacingDecoration = new SpacingDecoration(binding.getRoot().getResources().getDimensionPixelSize(R.dimen.spacing_1x),
                        0, LocaleHelper.getLanguageCode(context));

            if(categoryAdapter == null)
            loadCategories();

            selectedIndex = selectedMenuIndex;

            // Nested scrolling is off for the horizontal chip list so it does not take part in
            // nested scrolling with the outer list.
            binding.rvCategorySelector.setNestedScrollingEnabled(false);
        }
    }

    //endregion

    //region MENU UNAVAILABLE
    class UnavailableViewHolder extends RecyclerView.ViewHolder {

        private final MenuUnavailableBinding binding;

        static void bind(UnavailableViewHolder holder) {
            holder.bindCount();
        }

        private void bindCount() {
            int requestsCount = 58;
            // Fills the requests count into the label_menu_requests_num format string.
            binding.tvRequestsCount.setText(String.format(binding.getRoot().getResources().getString(R.string.label_menu_requests_num), requestsCount));
        }

        private void onClick(View v) {
            notifyRequests();
        }

        private void notifyRequests() {
            if (listener != null) {
                listener.onRequestsClicked();
            }
        }

        private void setListener() {
            // The request button forwards to onRequestsClicked when a listener is set.
            binding.btnRequestMenu.setOnClickListener(this::onClick);
        }

        private UnavailableViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = MenuUnavailableBinding.bind(itemView);
            setListener();
        }
    }

    //endregion

    //region MENU HEADER
    class MenuHeaderViewHolder extends RecyclerView.ViewHolder {

        private final ViewMenuHeaderBinding binding;

        static void bind(MenuHeaderViewHolder holder) {
            holder.bind();
        }

        private void bind() {
            bindScannedMenus();
        }

        private void bindScannedMenus() {

            // With no scanned menus, the button shows the no-menu label, is disabled and loses its
            // drawables. Otherwise, the button is left as inflated.
            if(restaurant.getData().getCurrentBranch().getData().getScannedMenus().size() == 0 ){
                binding.btnScannedMenu.setText(binding.getRoot().getResources().getString(R.string.label_no_scanned_menu));
                binding.btnScannedMenu.setEnabled(false);
                binding.btnScannedMenu.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }

            // The border is shown only when there is more than one menu.
            binding.borderOnlineMenu.setVisibility(menuCount > 1 ? View.VISIBLE : View.GONE);
        }

        private void onScanClick(View v) {
            notifyScanRequested();
        }

        private void notifyScanRequested() {
            if (listener != null) {
                listener.onScanMenuClicked();
            }
        }

        private void setListener() {
            binding.btnScannedMenu.setOnClickListener(this::onScanClick);
        }

        private MenuHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ViewMenuHeaderBinding.bind(itemView);
            setListener();
        }
    }

    //endregion

    //region MENU NAME TEXT

    class MenuNameViewHolder extends RecyclerView.ViewHolder {

        /**
         * The menu index from the last bind, sent to onNameSelected when the row is clicked.
         */
        private int index;

        private final RowTextMenuTitleBinding binding;

        private void onItemClick(View v) {
            notifySelected() ;
        }

        private void notifySelected() {
            if (listener != null)
                listener.onNameSelected(index);
        }
        void bind(MenuNameItem menuNameItem) {
            index = menuNameItem.getIndex();
            binding.tvMenuName.setText(menuNameItem.getName());
            // The opened indicator is visible only for the menu marked as selected.
            binding.imgOpened.setVisibility(menuNameItem.getSelected() ? View.VISIBLE : View.GONE);

        }


        private void setListeners() {
            binding.container.setOnClickListener(this::onItemClick);
        }

        MenuNameViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = RowTextMenuTitleBinding.bind(itemView);
            setListeners();
        }
    }

    //endregion

    @Override
    public boolean isStickyHeader(int p) {
        // Only the selector row is treated as sticky.
        return p == selectorPosition;
    }

    @Override
    public void onBeforeHeaderLayout() {
        // Called by the decoration before it lays out the header. Unlike the holder callbacks,
        // this call has no null check on the listener.
        listener.onHeaderRefresh();
    }

    @Override
    public int getHeaderPositionForItem(int p) {
        // For example, with selectorPosition 3, items 0 to 2 map to header position 0, while 3 and
        // every later item map to 3.
        if (p < selectorPosition) return 0;
        return selectorPosition;
    }

    @Override
    public int getHeaderLayoutRes(int position) {
        // Returns -1 for any position other than the selector.
        return position == selectorPosition ? R.layout.view_menu_category_selector : -1;
    }

    @Override
    public void bindHeader(View view, int p, Bundle savedInstanceState) {
        // Each header bind builds a fresh holder on the given view. The constructor reuses the
        // shared adapter, updateSelection attaches it or reloads it, and restoreState runs last so
        // the saved chip position and scroll apply to the adapter that is actually attached.
        CategorySelectorViewHolder holder = new CategorySelectorViewHolder(view, selectedMenuIndex);
        holder.updateSelection(holder,selectedMenuIndex);
        holder.restoreState(savedInstanceState);
    }
}
