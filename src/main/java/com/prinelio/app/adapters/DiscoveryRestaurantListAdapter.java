/*
 * Feeds a RecyclerView with up to four optional header rows (deliver-to, online ordering, tag
 * strip, restaurant count with filter, in that order), followed by one row per restaurant in
 * searchResponse. The show flags decide which headers exist. The position helpers turn those flags
 * into indexes shared by getItemViewType, the setters and toRestaurantPosition. Callers push state
 * through the setters, which store it and refresh the affected row, while restaurant pages are
 * appended or cleared in place. User actions in the rows flow out through RestaurantListListener
 * and OnOrderingStateListener.
 */
package com.prinelio.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.i0;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.R;
import com.prinelio.app.adapters.viewholders.HorizontalScrollingSectionViewHolder;
import com.prinelio.app.adapters.viewholders.RestaurantViewHolder;
import com.prinelio.app.discovery.model.PaymentMethodInfo;
import com.prinelio.app.discovery.model.TooltipContent;
import com.prinelio.app.formatters.AreaLabelFormatter;
import com.prinelio.app.models.ItemTagRestaurantsResponse;
import com.prinelio.app.models.Restaurant;
import com.prinelio.app.models.RestaurantSearchResponse;
import com.prinelio.app.models.database_entities.Area;
import com.prinelio.app.models.database_entities.City;
import com.prinelio.app.models.database_entities.Tag;
import com.prinelio.app.utils.ImageLoader;
import com.prinelio.app.views.custom.textbubble.TextBubble;

import java.util.ArrayList;
import java.util.List;

// TODO: this handles different types of views which might make sense to split into specialized adapters.
public class DiscoveryRestaurantListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each view type is the layout resource id itself. onCreateViewHolder can therefore inflate
     * viewType directly and then switch on it to choose the holder.
     */
    private static final int VIEW_RESTAURANT = R.layout.row_restaurant;
    private static final int VIEW_ONLINE_ORDERING = R.layout.view_online_ordering_discovery;
    private static final int VIEW_ITEM_TAGS = R.layout.view_horizontal_scroll_section;
    private static final int VIEW_HEADER = R.layout.view_restaurant_count_with_filter;
    private static final int VIEW_DELIVER_TO = R.layout.view_deliver_to;

    protected Context context;
    RestaurantListListener listener;
    DiscoveryItemTagsAdapter tagsAdapter;
    List<ItemTagRestaurantsResponse> itemTags;
    RestaurantSearchResponse searchResponse;
    int restaurantCount;
    /**
     * This is the page from the latest appendRestaurants call; each restaurant holder gets the
     * value current when it is created.
     */
    private int page;
    /*package*/ int tagsPosition;
    private boolean onlineOrderingOn;
    /**
     * Read by the count row together with restaurantCount to decide whether the empty view shows.
     */
    private boolean restaurantsLoaded = false;
    private boolean showRestaurants = true;
    private boolean showBanner = true;
    private boolean showTagsSection = true;
    private boolean showOnlineOrderingSection = true;
    private boolean showCountSection = true;
    private boolean showDeliverTo = false;
    private boolean showItemTags = true;
    /**
     * Set whenever non-null tooltip content arrives and cleared once the online-ordering row shows
     * it, so each content is shown on one bind at most.
     */
    private boolean tooltipPending;
    private boolean filterApplied = false;
    private boolean fopVisible;
    /**
     * Starts true so the first restaurant row bound fires onRestaurantsShown. Nothing here sets it
     * back, so clearing and reloading restaurants does not fire it again.
     */
    private boolean firstPageShown = true;
    private PaymentMethodInfo.PaymentMethodItem fopInfo;
    private Area area;
    private City city;
    private String deliverToText;
    OnOrderingStateListener onlineOrderingListener;
    private TooltipContent.TooltipText tooltipContent;

    public DiscoveryRestaurantListAdapter(Context context, RestaurantListListener listener, OnOrderingStateListener onlineOrderingListener) {
        this.context = context;
        this.listener = listener;
        this.onlineOrderingListener = onlineOrderingListener;
        itemTags = new ArrayList<>();
        // tagsListener is a field initializer, which Java runs before this body, so it is already
        // set here. This tags adapter is kept for the adapter's lifetime; setItemTags later pushes
        // new tags into it instead of replacing it.
        tagsAdapter = new DiscoveryItemTagsAdapter(extractTags(itemTags), true, tagsListener);
    }

    /**
     * Counts one header per enabled flag, from 0 to 4; restaurant rows begin at this index.
     */
    private int getHeaderCount(){
        int headerCount = 0;
        headerCount = showCountSection ? headerCount+1 : headerCount;
        headerCount = showOnlineOrderingSection ? headerCount+1 : headerCount;
        headerCount = showTagsSection ? headerCount+1 : headerCount;
        headerCount = showDeliverTo ? headerCount+1 : headerCount;
        return headerCount;
    }

    /**
     * The deliver-to row always sits at 0 when shown, and online ordering comes right after it.
     * Its index does not depend on showOnlineOrderingSection itself.
     */
    private int getOnlineOrderingPosition() {
        return showDeliverTo ? 1 : 0;
    }

    /**
     * The count row follows every other shown header, so its index equals how many of the other
     * three flags are on. For example, deliver-to off with tags and online ordering on gives 2.
     */
    private int getRestaurantCountPosition() {
        if (showDeliverTo && showTagsSection && showOnlineOrderingSection){
            return 3;
        }
        else if ((showDeliverTo && showTagsSection) || (showDeliverTo && showOnlineOrderingSection) || (showTagsSection && showOnlineOrderingSection)){
            return 2;
        }
        else if (showDeliverTo || showTagsSection || showOnlineOrderingSection){
            return 1;
        }
        else {
            return 0;
        }
    }

    private int getDeliverToPosition(){
        return 0;
    }


    /**
     * Tags come after deliver-to and online ordering, so the index counts how many of those two
     * are on: both gives 2, one gives 1, none gives 0.
     */
    private int getTagsPosition() {
        if (showDeliverTo && showOnlineOrderingSection){
            return 2;
        }
        else if (showDeliverTo || showOnlineOrderingSection){
            return 1;
        }
        else{
            return 0;
        }
    }

    /**
     * Builds a new list with each item's tag in order; a null input yields an empty list, never
     * null.
     */
    List<Tag> extractTags(List<ItemTagRestaurantsResponse> itemTags) {
        List<Tag> tags = new ArrayList<>();
        if (itemTags != null) {
            for (ItemTagRestaurantsResponse itemTag : itemTags) {
                tags.add(itemTag.getTag());
            }
        }

        return tags;
    }

    public void refreshTags() {
        notifyItemChanged(getTagsPosition());
    }

    public void setArea(Area area) {
        this.area = area;
        // The online-ordering row reads area to decide between its switch and its no-ordering
        // text, so only that row is refreshed.
        notifyItemChanged(getOnlineOrderingPosition());
    }

    public void setShowRestaurants(boolean show) {
        showRestaurants = show;
    }

    public void setShowItemTags(boolean showItemTags) {
        // setTagsPosition reads the same flag for its offset, so call this first. Changing it
        // afterwards leaves tagsPosition with the old offset.
        this.showItemTags = showItemTags;
        tagsAdapter.setShowAllItem(showItemTags);
    }

    public void setItemTags(List<ItemTagRestaurantsResponse> itemTags) {
        this.itemTags = itemTags;
        tagsAdapter.setTags(extractTags(itemTags));
        notifyItemChanged(getTagsPosition());
    }

    public void setOnlineOrderingOn(boolean onlineOrderingOn) {
        // The state listener is notified on every call, even when the value did not change.
        this.onlineOrderingOn = onlineOrderingOn;
        notifyItemChanged(getOnlineOrderingPosition());
        if (onlineOrderingListener != null) {
            onlineOrderingListener.onOrderingStateChanged(onlineOrderingOn);
        }
    }

    public void setRestaurantCount(int count) {
        this.restaurantCount = count;
        notifyItemChanged(getRestaurantCountPosition());
    }

    public void setTagsPosition(int position) {
        // Adds one when showItemTags is on, the flag also passed to tagsAdapter.setShowAllItem.
        // For example, position 2 becomes 3, or stays 2 when the flag is off.
        tagsPosition = position + (showItemTags ? 1 : 0);
    }

    public void setTooltipContent(TooltipContent.TooltipText tooltipContent) {
        tooltipPending = tooltipContent != null;
        this.tooltipContent = tooltipContent;
    }

    public void setDeliverTo(boolean showDeliverTo, Area area, City city, String deliverToText){
        this.showDeliverTo = showDeliverTo;
        this.deliverToText = deliverToText;
        this.area = area;
        this.city = city;
        // Showing or hiding a header shifts every row after it, so the whole list is refreshed
        // rather than one position. The other section toggles below do the same.
        notifyDataSetChanged();
    }

    public void setShowCountSection(boolean show){
        this.showCountSection = show;
        notifyDataSetChanged();
    }

    public void setFilterApplied(boolean applied){
        filterApplied = applied;
        notifyItemChanged(getRestaurantCountPosition());
    }

    public void setFopInfo(PaymentMethodInfo.PaymentMethodItem fopItem) {
        fopInfo = fopItem;
        // The payment section shows only for a non-null item that reports itself enabled. fopInfo
        // is stored either way, and its icon and message bind whenever it is non-null.
        fopVisible = fopItem != null && fopItem.isEnabled();
        notifyItemChanged(getOnlineOrderingPosition());
    }

    public void setShowOnlineOrderingSection(boolean show){
        this.showOnlineOrderingSection = show;
        notifyDataSetChanged();
    }

    public void setShowTagsSection(boolean show){
        this.showTagsSection = show;
        notifyDataSetChanged();
    }

    public void setShowBanner(boolean show) {
        showBanner = show;
    }

    public void setRestaurantsLoaded(boolean restaurantsLoaded) {
            this.restaurantsLoaded = restaurantsLoaded;
    }

    public void setSelectedTag(int tagId) {
        tagsAdapter.setSelected(tagId);
    }

    @Override
    public int getItemCount() {
        // Headers are counted even before any search arrives. With all four headers shown and ten
        // restaurants, this returns 14.
        return searchResponse == null ? getHeaderCount() : getHeaderCount() + searchResponse.getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run deliver-to, tags, online ordering, then count, each guarded by its flag so a
        // hidden header's index falls through. Any position not matched is a restaurant row.
        if (showDeliverTo && position == getDeliverToPosition()){
            return VIEW_DELIVER_TO;
        }
        else if (showTagsSection && position == getTagsPosition()){
            return VIEW_ITEM_TAGS;
        }
        else if (showOnlineOrderingSection && position == getOnlineOrderingPosition()) {
            return VIEW_ONLINE_ORDERING;
        }
        else if (showCountSection && position == getRestaurantCountPosition()) {
            return VIEW_HEADER;
        }

        return VIEW_RESTAURANT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // OnlineOrderingViewHolder extends BaseViewHolder, so it is handled by the first branch,
        // where toRestaurantPosition passes header positions through unchanged. For the count row,
        // a restaurantCount of 0 is labelled as all restaurants instead of being formatted as a
        // number.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bind(toRestaurantPosition(position));
        } else if (holder instanceof RestaurantViewHolder) {
            ((RestaurantViewHolder) holder).bindRestaurant(searchResponse.getData().get(toRestaurantPosition(position)), area);

            if (firstPageShown){
                listener.onRestaurantsShown();
                firstPageShown=false;
            }
        } else if (holder instanceof HorizontalScrollingSectionViewHolder) {
            ((HorizontalScrollingSectionViewHolder) holder).bind(tagsPosition, tagsAdapter);
        } else if (holder instanceof RestaurantCountWithFilterViewHolder) {
            ((RestaurantCountWithFilterViewHolder) holder).bindCount(
                    restaurantCount == 0 ? context.getString(R.string.label_all_restaurants) :
                            String.format(context.getString(R.string.label_count_restaurants), restaurantCount),
                    filterApplied
            );
        } else if (holder instanceof ChangeAreaViewHolder){
            ((ChangeAreaViewHolder) holder).bindLabels(deliverToText, new AreaLabelFormatter().format(area, city, context.getString(R.string.label_all_of)));
        } else {
            throw new IllegalArgumentException("Unknown viewHolder type: must be instance of either BaseViewHolder or RestaurantViewHolder");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate is called with attachToRoot false so the RecyclerView adds the row itself while
        // the parent still supplies layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case VIEW_ITEM_TAGS:
                holder = new HorizontalScrollingSectionViewHolder(view);
                break;
            case VIEW_ONLINE_ORDERING:
                holder = new OnlineOrderingViewHolder(view);
                break;
            case VIEW_HEADER:
                holder = new RestaurantCountWithFilterViewHolder(view);
                break;
            case VIEW_RESTAURANT:
                // page is an int copied at creation, so a recycled holder keeps the page it was
                // built with. A click first passes its position through toRestaurantPosition, and
                // the info tap is reported as onRestaurantInfoClicked.
                holder = new RestaurantViewHolder(view, page, new RestaurantViewHolder.RestaurantActionListener() {
                    @Override
                    public void onRestaurantClicked(Restaurant selectedRestaurant, int position) {
                        if (listener != null) {
                            listener.onRestaurantClicked(selectedRestaurant, toRestaurantPosition(position));
                        }
                    }

                    @Override
                    public void onRestaurantSelected(Restaurant restaurant) {
                        if (listener != null) {
                            listener.onRestaurantInfoClicked(restaurant);
                        }
                    }
                });
                break;
            case VIEW_DELIVER_TO:
                holder = new ChangeAreaViewHolder(view);
                break;
            default:
                throw new IllegalArgumentException(String.format("unknown view type %s, view type must be: DiscoveryRestaurantListAdapter.VIEW_ITEM_TAGS, DiscoveryRestaurantListAdapter.VIEW_ONLINE_ORDERING, DiscoveryRestaurantListAdapter.VIEW_RESTAURANT", viewType));
        }

        return holder;
    }

    public void appendRestaurants(RestaurantSearchResponse searchResponse, int page) {
        this.page = page;
        // The first append creates an empty response to collect pages into; later pages are added
        // to its data list.
        if (this.searchResponse == null) {
            this.searchResponse = new RestaurantSearchResponse();
        }

        // Measured before the add, so new rows are announced right after the last existing one.
        // With 4 headers and 10 restaurants, 5 new ones occupy positions 14 through 18.
        final int previousSize = getItemCount();
        final int inserted = searchResponse.getData().size();
        this.searchResponse.getData().addAll(searchResponse.getData());
        notifyItemRangeInserted(previousSize, inserted);

        // refresh the count view so the 'no restaurants found' text is hidden.
        notifyItemChanged(getRestaurantCountPosition(), new Object());
    }

    public void clearRestaurants() {
        if (searchResponse != null) {
            // Removal starts at the first restaurant row and spans the old list size. It does
            // nothing before the first append.
            final int count = searchResponse.getData().size();
            searchResponse.getData().clear();
            notifyItemRangeRemoved(getHeaderCount(), count);
        }
    }

    public void clearItemTags() {
        tagsAdapter.clear();
        // The tags adapter is cleared even when itemTags is null, but the tag row is refreshed
        // only when there was a list to clear.
        if (itemTags != null) {
            itemTags.clear();
            notifyItemChanged(getTagsPosition());
        }
    }

    /*package*/ int toRestaurantPosition(int position) {
        // A restaurant row's adapter position minus the header count gives its index in the data
        // list. For example, position 4 with four headers is index 0.
        if (getItemViewType(position) != VIEW_RESTAURANT) {
            return position;
        }

        return position - getHeaderCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Any payload, such as the one appendRestaurants sends, means a partial update: only the
        // count row's empty view is refreshed and other holders are left unchanged. A null or
        // empty payload list leads to a full bind.
        if (payloads != null && payloads.size() > 0) {
            if (holder instanceof RestaurantCountWithFilterViewHolder) {
                ((RestaurantCountWithFilterViewHolder) holder).updateEmptyView();
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Receives the taps, toggles and tag choices made in the list's rows.
     */
    public interface RestaurantListListener {
        /**
         * Called when the user taps a restaurant.
         */
        void onRestaurantClicked(Restaurant selectedRestaurant, int position);
        void onRestaurantInfoClicked(Restaurant selectedRestaurant);

        /**
         * Called when the user toggles the online ordering switch.
         */
        void onOnlineOrderingChanged(boolean isOn);

        /**
         * Called when the user taps the filter button
         */
        void onFilterClicked();

        /**
         * Called when the user selects a tag.
         */
        void onTagSelected(Tag tag);

        /**
         * Called when the user selects all tags.
         */
        void onAllTagsSelected();

        /**
         * Called when the user taps the online ordering tooltip.
         */
        void onOnlineOrderingRowTapped();

        /**
         * Called when the first restaurant is shown.
         */
        void onRestaurantsShown();

        void onAreaClicked();
    }

    /**
     * Called from setOnlineOrderingOn only; a user flipping the switch is reported through
     * RestaurantListListener.onOnlineOrderingChanged instead.
     */
    public interface OnOrderingStateListener {
        /**
         * Called when the online ordering state changes
         * @param isOn True if ordering is on, false otherwise.
         */
        void onOrderingStateChanged(boolean isOn);
    }

    /**
     * Declared as an inner class so it can read restaurantCount, restaurantsLoaded and listener
     * from the adapter.
     */
    public class RestaurantCountWithFilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.btn_filter)
        ImageButton btnFilter;
        @BindView(R.id.view_no_restaurants)
        View emptyView;

        RestaurantCountWithFilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindCount(String label, boolean filterApplied) {
            tvTitle.setText(label);
            // The button stays visible whether or not a filter is applied; its selected state
            // marks an applied filter.
            btnFilter.setVisibility(View.VISIBLE);
            btnFilter.setSelected(filterApplied);

            updateEmptyView();
        }

        /**
         * The empty view shows only while the count is 0 and restaurants are not marked loaded.
         * The payload path in onBindViewHolder calls this on its own, without rebinding the label.
         */
        void updateEmptyView() {
            boolean visible = restaurantCount == 0 && !restaurantsLoaded;
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @OnClick(R.id.btn_filter)
        /*package*/ void onBtnFilterClick() {
            if (listener != null) {
                listener.onFilterClicked();
            }
        }
    }

    /*package*/ class OnlineOrderingViewHolder extends BaseViewHolder {
        @BindView(R.id.switch_order_online)
        i0 switchOrderOnline;
        @BindView(R.id.tv_no_online_order)
        TextView tvNoOnlineOrder;
        @BindView(R.id.tv_fop_message)
        TextView tvFOPMessage;
        @BindView(R.id.img_fop_icon)
        ImageView imgFOPIcon;
        @BindView(R.id.layout_order_toggle)
        View viewOnlineOrder;
        @BindView(R.id.layout_fop)
        View viewFOP;

        OnlineOrderingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * area must be set before this row binds, since both ordering views depend on it. When
         * fopInfo is null, the icon and message keep whatever they showed before.
         */
        @Override
        public void bind(int position) {
            tvNoOnlineOrder.setVisibility(area.getOrderingEnabled() ? View.GONE : View.VISIBLE);
            viewOnlineOrder.setVisibility(area.getOrderingEnabled() ? View.VISIBLE : View.GONE);
            viewFOP.setVisibility(fopVisible ? View.VISIBLE : View.GONE);

            if (fopInfo != null) {
                imgFOPIcon.setVisibility(fopInfo.hasIcon() ? View.VISIBLE : View.GONE);
                ImageLoader.loadImage(imgFOPIcon, fopInfo.getIconUrl());
                tvFOPMessage.setText(fopInfo.getMessage());
            }

            // Removing the listener before setChecked stops this programmatic update from running
            // onOrderingToggled and reporting a change the user did not make. It also drops any
            // listener a recycled holder still carried.
            switchOrderOnline.setOnCheckedChangeListener(null);
            switchOrderOnline.setChecked(onlineOrderingOn);
            switchOrderOnline.setOnCheckedChangeListener((buttonView, isChecked) -> onOrderingToggled(buttonView, isChecked));

            if (tooltipPending) {
                showTooltip();
                tooltipPending = false;
            }
        }

        /**
         * Stores the new state in the adapter so a later rebind shows it, then reports it.
         * OnOrderingStateListener is not called from here.
         */
        private void onOrderingToggled(CompoundButton buttonView, boolean isChecked) {
            onlineOrderingOn = isChecked;
            if (listener != null) {
                listener.onOnlineOrderingChanged(isChecked);
            }
        }

        @OnClick(R.id.tv_online_ordering)
        /*package*/ void onOnlineOrderingClicked() {
            switchOrderOnline.performClick();
        }

        /**
         * tooltipContent is non-null whenever tooltipPending is true, because both are set
         * together in setTooltipContent. The bubble is placed in the row's root view and attached
         * to the switch.
         */
        void showTooltip() {
            TextBubble tooltip = new TextBubble(itemView.getContext(),
                    itemView.getRootView(),
                    tooltipContent.getTitle(),
                    tooltipContent.getMessage(),
                    tooltipContent.getButtonText(),
                    switchOrderOnline);

            tooltip.setOnBubbleClickListener(() -> toggleOrdering());

            tooltip.show();
        }

        /**
         * Tapping the bubble clicks the switch the same way a label tap does, then also reports
         * the tooltip tap.
         */
        private void toggleOrdering() {
            switchOrderOnline.performClick();

            if (listener != null) {
                listener.onOnlineOrderingRowTapped();
            }
        }
    }

    /**
     * Turns tag strip taps into RestaurantListListener calls and skips them while no listener is
     * set.
     */
    DiscoveryItemTagsAdapter.TagClickListener tagsListener = new DiscoveryItemTagsAdapter.TagClickListener() {
        @Override
        public void onTagClicked(Tag tag) {
            if (listener != null) {
                listener.onTagSelected(tag);
            }
        }

        @Override
        public void onAllTagsClicked() {
            if (listener != null) {
                listener.onAllTagsSelected();
            }
        }
    };

    class ChangeAreaViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_deliver_to_label)
        TextView tvDeliverToLabel;
        @BindView(R.id.btn_area)
        Button btnArea;

        ChangeAreaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both labels are computed by onBindViewHolder; the area label comes from
         * AreaLabelFormatter using area and city.
         */
        void bindLabels(String deliverToLabel, String areaLabel){
            tvDeliverToLabel.setText(deliverToLabel);
            btnArea.setText(areaLabel);
        }

        @OnClick(R.id.btn_area)
        /*package*/ void onAreaClick(){
            if (listener != null) {
                listener.onAreaClicked();
            }
        }
    }
}
