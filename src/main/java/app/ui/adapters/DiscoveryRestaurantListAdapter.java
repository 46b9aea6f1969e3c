/*
 * Drives a discovery screen's RecyclerView with up to four optional header sections followed by
 * one row per restaurant from paged search results. The headers are deliver-to, online ordering, a
 * horizontal tag strip and a restaurant count with a filter button. Visibility flags decide which
 * headers exist, and the position helpers derive each header's index from those flags, so
 * getItemViewType, countSections and toRestaurantIndex must agree. Callers push state through
 * setters that rebind one row, or the whole list when a header appears or disappears. Clicks from
 * the holders and the tag strip go to DiscoveryListener, and FOP selection set through
 * setFopSelected also goes to FopListener.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.app.models.ItemTagRestaurantsResponse;
import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.Tag;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import app.config.RemoteConfig;
import app.ui.binding.RestaurantCountFilterBinding;
import app.ui.binding.ViewDeliverToBinding;
import app.ui.binding.ViewOnlineOrderingDiscoveryBinding;
import domain2.AreaLabelFormatter;
import app.ui.holder.NestedListViewHolder;
import app.ui.holder.RestaurantViewHolder;
import app.util2.AppExtensionsKt;
import popup.anchor.LocationTooltip;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryRestaurantListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for the tag strip; setTags stores the caller's list itself, and clearTags
     * empties that same list in place.
     */
    List<ItemTagRestaurantsResponse> tags;
    /**
     * One nested adapter is reused for every bind of the tag row, so tag and selection state
     * survive recycling.
     */
    TagFilterAdapter tagFilterAdapter;
    /**
     * Index handed to the nested tag list on bind, already shifted by one when tagsVisible is set.
     */
    int selectedTagPosition;
    /**
     * Null until the first appendRestaurants call; while null, the list holds only the header
     * sections.
     */
    RestaurantSearchResponse searchResponse;
    /**
     * Zero means no count is known: the count row then shows the all-restaurants label and, unless
     * filterActive is set, the no-restaurants view.
     */
    int restaurantCount;
    DiscoveryListener listener;
    FopListener fopListener;
    protected Context context;
    /**
     * Passed to each restaurant holder when it is created, so recycled holders keep the page that
     * was current at their creation.
     */
    private int page;
    private Area area;
    private City city;
    private String deliverToLabel;
    private boolean fopSelected;
    private boolean fopVisible;
    /**
     * Set by requestTooltip and cleared by the online ordering row once it shows the tooltip, so
     * each request shows it at most once.
     */
    private boolean tooltipPending;
    private boolean filterActive = false;
    private boolean horizontalSectionVisible = true;
    private boolean onlineOrderingVisible = true;
    private boolean restaurantCountVisible = true;
    private boolean deliverToVisible = false;
    private boolean tagsVisible = true;
    private boolean countButtonVisible = false;
    /**
     * Makes onFopTooltipShown fire once, on the first restaurant row bound during this adapter's
     * lifetime.
     */
    private boolean firstRestaurantBind = true;
    /**
     * Forwards tag strip selections to DiscoveryListener; with a null listener they are dropped.
     */
    TagFilterAdapter.TagSelectionListener tagListener = new TagFilterAdapter.TagSelectionListener() {
        @Override
        public void onAllTagsSelected() {
            if (listener != null) {
                listener.onAllTagsSelected();
            }
        }

        @Override
        public void onTagSelected(Tag tag) {
            if (listener != null) {
                listener.onTagSelected(tag);
            }
        }
    };

    public DiscoveryRestaurantListAdapter(Context context, DiscoveryListener listener, FopListener fopListener) {
        this.context = context;
        this.listener = listener;
        this.fopListener = fopListener;
        tags = new ArrayList<>();
        // The nested adapter starts with an empty tag list and receives real tags through setTags.
        tagFilterAdapter = new TagFilterAdapter(toTags(tags), true, tagListener);
    }

    @Override
    public int getItemCount() {
        // Total is visible headers plus restaurant rows; with all four headers and 10 restaurants
        // this gives 14.
        return searchResponse == null ? countSections() : searchResponse.getData().size() + countSections();
    }

    @Override
    public int getItemViewType(int position) {
        // Each branch also requires its visibility flag because the helpers can return the same
        // index for a hidden section, for example deliver-to and online ordering both at 0 when
        // deliver-to is hidden. Anything past the headers is a restaurant row, and the layout id
        // doubles as the view type read by onCreateViewHolder.
        if (deliverToVisible && position == getDeliverToPosition()) {
            return R.layout.view_deliver_to;
        } else if (horizontalSectionVisible && position == getTagsPosition()) {
            return R.layout.view_horizontal_scroll_section;
        } else if (onlineOrderingVisible && position == getFopPosition()) {
            return R.layout.view_online_ordering_discovery;
        } else if (restaurantCountVisible && position == getRestaurantCountPosition()) {
            return R.layout.view_restaurant_count_with_filter;
        } else {
            return R.layout.row_restaurant;
        }
    }

    /**
     * The number of visible headers is also the adapter position of the first restaurant row.
     */
    private int countSections() {
        int count = 0;
        if (deliverToVisible) {
            count++;
        }
        if (horizontalSectionVisible) {
            count++;
        }
        if (onlineOrderingVisible) {
            count++;
        }
        if (restaurantCountVisible) {
            count++;
        }
        return count;
    }

    private int getDeliverToPosition() {
        return 0; // deliver to is always at the start of list.
    }

    private int getFopPosition() {
        // Online ordering sits directly after deliver-to when that is visible.
        return deliverToVisible ? 1 : 0;
    }

    private int getTagsPosition() {
        // Tags follow deliver-to and online ordering; with deliver-to hidden and online ordering
        // shown, tags land at 1.
        if (deliverToVisible && onlineOrderingVisible) {
            return 2;
        } else if (!deliverToVisible && !onlineOrderingVisible) {
            return 0;
        } else {
            return 1;
        }
    }

    private int getRestaurantCountPosition() {
        // The count row follows every other visible header, so its index equals how many of
        // deliver-to, tags and online ordering are visible; only tags visible gives 1.
        if (deliverToVisible && horizontalSectionVisible && onlineOrderingVisible) {
            return 3;
        } else if ((deliverToVisible && horizontalSectionVisible) || (deliverToVisible && onlineOrderingVisible) || (horizontalSectionVisible && onlineOrderingVisible)) {
            return 2;
        } else if (deliverToVisible || horizontalSectionVisible || onlineOrderingVisible) {
            return 1;
        } else {
            return 0;
        }
    }

    public void appendRestaurants(RestaurantSearchResponse response, int page) {
        this.page = page;

        if (searchResponse == null) {
            searchResponse = new RestaurantSearchResponse();
        }
        // Insertion starts at the old end of the list, read before the data is added; with 4
        // headers and 10 rows, 20 new rows are inserted at 14.
        int position = getItemCount();
        int count = response.getData().size();
        searchResponse.getData().addAll(response.getData());
        notifyItemRangeInserted(position, count);
        // The non-null payload routes this rebind to the payload overload, which only refreshes
        // the no-restaurants view instead of rebinding the whole count row.
        notifyItemChanged(getRestaurantCountPosition(), new Object());
    }

    public void clearRestaurants() {
        if (searchResponse != null) {
            int length = searchResponse.getData().size();
            searchResponse.getData().clear();
            // Restaurant rows start right after the headers, so the removed range begins at
            // countSections and the headers stay.
            notifyItemRangeRemoved(countSections(), length);
        }
    }

    public void clearTags() {
        // The selection is cleared even when tags is null; the row is rebound only when there is a
        // list to empty.
        tagFilterAdapter.clearSelection();
        if (tags != null) {
            tags.clear();
            tagFilterAdapter.setTags(toTags(tags));
            notifyItemChanged(getTagsPosition());
        }
    }

    public void setTags(List<ItemTagRestaurantsResponse> tags) {
        this.tags = tags;
        // Only the Tag of each response reaches the nested adapter; the tag row is then rebound to
        // show them.
        tagFilterAdapter.setTags(toTags(tags));
        notifyItemChanged(getTagsPosition());
    }

    public void setFopSelected(boolean fopSelected) {
        // Rebinding the online ordering row re-applies the switch state; FopListener is told on
        // every call, even when the value is unchanged.
        this.fopSelected = fopSelected;
        notifyItemChanged(getFopPosition());
        if (fopListener != null) {
            fopListener.onFopSelectionChanged(fopSelected);
        }
    }

    public void setRestaurantCount(int count) {
        restaurantCount = count;
        notifyItemChanged(getRestaurantCountPosition());
    }

    public void setSelectedTagPosition(int selectedTagPosition) {
        // Shifts by one when tagsVisible is set, the same flag passed to setShowAll; index 2
        // becomes 3. Nothing is rebound here, so the value applies at the next bind of the tag
        // row, such as through refreshTagsRow.
        this.selectedTagPosition = selectedTagPosition + (tagsVisible ? 1 : 0);
    }

    public void requestTooltip() {
        // Only marks the request; the tooltip appears when the online ordering row is next bound.
        tooltipPending = true;
    }

    public void setDeliverTo(boolean visible, Area area, City city, String deliverToLabel) {
        this.deliverToVisible = visible;
        this.deliverToLabel = deliverToLabel;
        this.area = area;
        this.city = city;
        // Showing or hiding a header shifts the position of every row after it, so the whole list
        // is refreshed; the other visibility setters below do the same.
        notifyDataSetChanged();
    }

    public void setRestaurantCountVisible(boolean visible) {
        this.restaurantCountVisible = visible;
        notifyDataSetChanged();
    }

    public void setCountButtonVisible(boolean visible) {
        this.countButtonVisible = visible;
        // Button visibility is applied by the full bind of the count row.
        notifyItemChanged(getRestaurantCountPosition());
    }

    public void refreshFopVisibility() {
        // Read from remote config on each call; the row shows or hides its FOP layout when
        // rebound.
        this.fopVisible = RemoteConfig.getBooleanConfig("fop_discovery_visible");
        notifyItemChanged(getFopPosition());
    }

    public void setOnlineOrderingVisible(boolean visible) {
        this.onlineOrderingVisible = visible;
        notifyDataSetChanged();
    }

    public void setHorizontalSectionVisible(boolean visible) {
        this.horizontalSectionVisible = visible;
        notifyDataSetChanged();
    }

    public void setFilterActive(boolean active) {
        // Nothing is rebound here; the value is read the next time the count row updates its
        // no-restaurants view.
        this.filterActive = active;
    }

    public void selectTag(int position) {
        // Goes straight to the nested adapter and leaves selectedTagPosition unchanged.
        tagFilterAdapter.selectIndex(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by holder class, not view type; the online ordering holder extends
        // RowViewHolder and so takes the first branch, receiving its own position unchanged.
        if (holder instanceof RowViewHolder) {
            ((RowViewHolder) holder).bind(toRestaurantIndex(position));
        } else if (holder instanceof RestaurantViewHolder) {
            ((RestaurantViewHolder) holder).bind(searchResponse.getData().get(toRestaurantIndex(position)), area);
            if (firstRestaurantBind) {
                if (listener != null) {
                    listener.onFopTooltipShown();
                }
                firstRestaurantBind = false;
            }
        } else if (holder instanceof NestedListViewHolder) {
            ((NestedListViewHolder) holder).bindNestedAdapter(selectedTagPosition, tagFilterAdapter);
        } else if (holder instanceof RestaurantCountViewHolder) {
            ((RestaurantCountViewHolder) holder).bind(restaurantCount == 0 ? context.getString(R.string.label_all_restaurants) : String.format(context.getString(R.string.label_count_restaurants), restaurantCount), countButtonVisible);
        } else if (holder instanceof DeliverToViewHolder) {
            ((DeliverToViewHolder) holder).bind(deliverToLabel, new AreaLabelFormatter().apply(area, city, context.getString(R.string.label_all_of)));
        } else {
            throw new IllegalArgumentException("Unknown viewHolder type: must be instance of either BaseViewHolder or RestaurantViewHolder");
        }
    }

    public void hideFopDiscovery() {
        // The FOP layout stays hidden until refreshFopVisibility reads the remote flag again.
        fopVisible = false;
        notifyItemChanged(getFopPosition());
    }

    public void refreshTagsRow() {
        // Rebinds the tag row so a changed selectedTagPosition or tag state is applied.
        notifyItemChanged(getTagsPosition());
    }

    public void setArea(Area area) {
        this.area = area;
        // The online ordering row reads area to choose between its order toggle and the
        // no-online-order message, so that row is rebound; area must be set before that row first
        // binds.
        notifyItemChanged(getFopPosition());
    }

    public void setTagsVisible(boolean visible) {
        this.tagsVisible = visible;
        // Nothing is rebound here; setSelectedTagPosition reads this flag for its offset, so set
        // it before that call.
        tagFilterAdapter.setShowAll(visible);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Any non-empty payload means a light refresh: only the count row reacts, by updating its
        // no-restaurants view, and other holders keep their content.
        if (payloads != null && payloads.size() > 0) {
            if (holder instanceof RestaurantCountViewHolder) {
                ((RestaurantCountViewHolder) holder).updateCountVisibility();
            }
        } else {
            // An empty payload falls back to the full two-argument bind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout id, so it is inflated directly before the holder is chosen.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        switch (viewType) {
            case R.layout.view_online_ordering_discovery:
                return new OnlineOrderingViewHolder(v);
            case R.layout.view_horizontal_scroll_section:
                return new NestedListViewHolder(v);
            case R.layout.view_restaurant_count_with_filter:
                return new RestaurantCountViewHolder(v);
            case R.layout.row_restaurant:
                return new RestaurantViewHolder(v, page, new RestaurantViewHolder.RestaurantListener() {
                    @Override
                    public void onRestaurantClick(Restaurant restaurant, int position) {
                        if (listener != null) {
                            // The holder reports an adapter position, converted here to an index
                            // into the restaurant data.
                            listener.onRestaurantClicked(restaurant, toRestaurantIndex(position));
                        }
                    }

                    @Override
                    public void onRestaurantTap(Restaurant restaurant) {
                        if (listener != null) {
                            listener.onRestaurantCartClicked(restaurant);
                        }
                    }
                });
            case R.layout.view_deliver_to:
                return new DeliverToViewHolder(v);
            default:
                throw new IllegalArgumentException(String.format("unknown view type %s, view type must be: DiscoveryRestaurantListAdapter.VIEW_ITEM_TAGS, DiscoveryRestaurantListAdapter.VIEW_ONLINE_ORDERING, DiscoveryRestaurantListAdapter.VIEW_RESTAURANT", viewType));
        }
    }

    int toRestaurantIndex(int position) {
        // Restaurant rows map to data indices by subtracting the headers, so position 6 with four
        // headers is restaurant 2; header positions come back unchanged.
        if (getItemViewType(position) == R.layout.row_restaurant) {
            return position - countSections();
        } else {
            return position;
        }
    }

    List<Tag> toTags(List<ItemTagRestaurantsResponse> responseList) {
        List<Tag> tags = new ArrayList<>();
        // A null list yields an empty tag list rather than null.
        if (responseList != null) {
            for (ItemTagRestaurantsResponse response : responseList) {
                tags.add(response.getTag());
            }
        }
        return tags;
    }

    /**
     * Callbacks for user actions in the list; every call site skips them when the listener is
     * null.
     */
    public interface DiscoveryListener {

        void onAllTagsSelected();

        void onTagSelected(Tag tag);

        void onRestaurantClicked(Restaurant restaurant, int position);

        void onRestaurantCartClicked(Restaurant restaurant);

        void onFilterClicked();

        void onFopToggled(boolean isOrderFop);

        void onFopTooltipShown();

        void onDeliverToClicked();

        void onTooltipActionClicked();

    }

    /**
     * Raised only from setFopSelected, not when the user flips the switch in the online ordering
     * row.
     */
    public interface FopListener {

        void onFopSelectionChanged(boolean isOrderFop);

    }

    /**
     * Header row showing the delivery label and a button titled from area and city; tapping the
     * button asks the listener to change the delivery location.
     */
    class DeliverToViewHolder extends RecyclerView.ViewHolder {
        private final ViewDeliverToBinding binding;

        DeliverToViewHolder(View itemView) {
            super(itemView);
            binding = ViewDeliverToBinding.bind(itemView);
            bindClickListeners();
        }

        private void bindClickListeners() {
            binding.btnArea.setOnClickListener(this::onClick);
        }

        //@formatter:off
        private void onClick(View view) { dispatchDeliverToClick();}
        //@formatter:on

        void bind(String label, String title) {
            binding.tvDeliverToLabel.setText(label);
            binding.btnArea.setText(title);
        }

        void dispatchDeliverToClick() {
            if (listener != null) {
                listener.onDeliverToClicked();
            }
        }
    }

    /**
     * Header row holding the count title, a filter button and a no-restaurants view.
     */
    public class RestaurantCountViewHolder extends RecyclerView.ViewHolder {

        private final RestaurantCountFilterBinding binding;

        RestaurantCountViewHolder(View itemView) {
            super(itemView);
            binding = RestaurantCountFilterBinding.bind(itemView);
            bindClickListeners();
        }

        private void bindClickListeners() {
            binding.filterButton.setOnClickListener(this::onClick);
        }

        //@formatter:off
        private void onClick(View view) {
            dispatchFilterClick();
        }
        //@formatter:on

        public void bind(String title, boolean showFilter) {
            binding.title.setText(title);
            // INVISIBLE rather than GONE keeps the button's space in the layout when it is hidden.
            binding.filterButton.setVisibility(showFilter ? View.VISIBLE : View.INVISIBLE);
            updateCountVisibility();
        }

        void updateCountVisibility() {
            // Shown only when no count is known and no filter is active; count 0 with filterActive
            // set hides it. Also called alone for payload rebinds.
            binding.noRestaurants.tvNoRestaurants.setVisibility(restaurantCount == 0 && !filterActive ? View.VISIBLE : View.GONE);
        }

        void dispatchFilterClick() {
            if (listener != null) {
                listener.onFilterClicked();
            }
        }

    }

    /**
     * Header row with the online ordering toggle, the FOP message and an optional icon, driven by
     * area, remote config and adapter flags.
     */
    class OnlineOrderingViewHolder extends RowViewHolder {

        private final ViewOnlineOrderingDiscoveryBinding binding;

        OnlineOrderingViewHolder(View itemView) {
            super(itemView);
            binding = ViewOnlineOrderingDiscoveryBinding.bind(itemView);
            bindClickListeners();
        }

        private void bindClickListeners() {
            // Tapping the label clicks the switch, so both paths share the same checked-change
            // handling.
            binding.tvOnlineOrdering.setOnClickListener(this::onFopClick);
        }

        //@formatter:off
        private void onFopClick(View view) { clickFopSwitch(); }
        private void onFopCheckedChanged(CompoundButton button, boolean checked) {
            // Writes the adapter's fopSelected directly, so FopListener is not told and the row is
            // not rebound.
            fopSelected = checked;
            if (listener != null) {
                listener.onFopToggled(checked);
            }
        }
        /**
         * The click toggles the switch and fires onFopCheckedChanged before the listener hears of
         * the tooltip action.
         */
        private void onTooltipAction() { binding.switchOrderOnline.performClick(); if (listener != null) listener.onTooltipActionClicked(); }
        //@formatter:on

        @Override
        public void bind(int position) {
            // Exactly one of the no-online-order message and the order toggle is visible, chosen
            // by whether the area allows ordering.
            binding.tvNoOnlineOrder.setVisibility(area.isOrderingEnabled() ? View.GONE : View.VISIBLE);
            binding.layoutOrderToggle.setVisibility(area.isOrderingEnabled() ? View.VISIBLE : View.GONE);
            binding.layoutFop.setVisibility(fopVisible ? View.VISIBLE : View.GONE);
            binding.imgFopIcon.setVisibility(RemoteConfig.getBooleanConfig("fop_discovery_icon_visible") ? View.VISIBLE : View.GONE);
            // Icon visibility and URL come from separate remote config keys, so the image loads
            // even while the icon is hidden.
            AppExtensionsKt.loadImage(binding.imgFopIcon, RemoteConfig.getString("fop_discovery_icon_url"));
            binding.tvFopMessage.setText(RemoteConfig.getLocalizedString(
                    itemView.getContext(),
                    "fop_discovery_text_en",
                    "fop_discovery_text_ar"
            ));
            // The check listener is detached while fopSelected is restored, so a rebind does not
            // report the programmatic change as a user toggle, then it is reattached.
            binding.switchOrderOnline.setOnCheckedChangeListener(null);
            binding.switchOrderOnline.setChecked(fopSelected);
            binding.switchOrderOnline.setOnCheckedChangeListener(this::onFopCheckedChanged);
            if (tooltipPending) {
                showTooltip();
                tooltipPending = false;
            }
        }

        void showTooltip() {
            // Anchored to the switch within the root view, with title, text and action label read
            // from remote config.
            LocationTooltip tooltip = new LocationTooltip(
                    itemView.getContext(),
                    itemView.getRootView(),
                    RemoteConfig.getLocalizedString(
                            itemView.getContext(),
                            "discovery_tooltip_title_en",
                            "discovery_tooltip_title_ar"
                    ),
                    RemoteConfig.getLocalizedString(
                            itemView.getContext(),
                            "discovery_tooltip_text_en",
                            "discovery_tooltip_text_ar"
                    ),
                    RemoteConfig.getLocalizedString(
                            itemView.getContext(),
                            "discovery_tooltip_action_en",
                            "discovery_tooltip_action_ar"
                    ),
                    binding.switchOrderOnline
            );
            tooltip.setActionListener(this::onTooltipAction);
            tooltip.show();
        }

        void clickFopSwitch() {
            binding.switchOrderOnline.performClick();
        }
    }

}
