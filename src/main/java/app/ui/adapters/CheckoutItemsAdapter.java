package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsParams;
import app.analytics.DisplayLabels;
import app.ui.binding.RowCheckoutItemsCountBinding;
import app.ui.holder.BasketItemViewHolder;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.layers.presentation.subfeatures.groups.people.GroupPeopleView;
import com.prinelio.datasource.local.model.BasketItem;
import com.prinelio.datasource.remote.model.others.ListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Displays preview information to the user on checkout screen
 *
 * It also allows the user to expand and collapse rows displayed
 */
public class CheckoutItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /* To display group members */
    private final GroupPeopleView.AvatarsData peopleListener;
    /* Used to create rows dynamically */
    private final Context context;
    /* Determines whether this adapter is used for single or group order */
    private final boolean expanded;
    /* Notified when the user expand the rows to view all items */
    private final ExpandListener expandListener;
    /* The actual data set */
    private final List<ListItem> items;
    /* The data set that will be displayed to the user */
    private final List<ListItem> displayItems;
    /* The total quantity of all available items */
    private int totalQuantity = 0;
    /* Error text shown with the items count, or null */
    private String query;

    /**
     * The rows start collapsed, with only the count row displayed until the checkbox expands them.
     * expanded selects group-order mode, where the people count and the group layout are shown.
     */
    public CheckoutItemsAdapter(Context context, List<ListItem> items, GroupPeopleView.AvatarsData
            peopleListener, boolean expanded, ExpandListener expandListener, BasketItemViewHolder
                                        .BasketItemListener listener) {

        this.items = items;
        this.context = context;
        this.displayItems = new ArrayList<>();
        // The count row, of type 2, always sits at index 0; basket rows, when shown, follow from
        // index 1.
        displayItems.add(0, new ListItem() {
            /* View type of the items count row */
            @Override
            public int getType() {
                return 2;
            }
        });
        this.peopleListener = peopleListener;
        this.expanded = expanded;
        this.expandListener = expandListener;

        // Only BasketItem entries count, by quantity: two items with quantities 2 and 3 give 5.
        // The total is computed once, so later changes to items are not reflected.
        for (final ListItem item : items) {
            if (item instanceof BasketItem)
                totalQuantity += ((BasketItem) item).getQuantity();
        }
    }

    /**
     * Callback providing expand callback
     */
    public interface ExpandListener {
        /**
         * Called when the user expands the rows
         */
        void onExpandRequested();
    }

    @Override
    public int getItemViewType(int position) {
        return displayItems.get(position).getType();
    }

    /**
     * Sets the error text shown with the items count
     *
     * This method will notify changes immediately
     */
    public void setQuery(String query) {
        this.query = query;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Types 1 and 2 must match the values returned by the ListItem entries and handled in
        // onCreateViewHolder.
        switch (getItemViewType(position)) {
            case 2: // items count row
                final ItemsCountViewHolder viewHolder = (ItemsCountViewHolder) holder;
                final String availableItemsText = context.getResources()
                        .getQuantityString(R.plurals.label_number_items, totalQuantity,
                                totalQuantity);
                // In group mode peopleListener must not be null, since the avatar count is read
                // without a check.
                final String groupOrderText = expanded ? context.getResources()
                        .getQuantityString(R.plurals.label_number_people, peopleListener
                                .getAvatarsList().size(), peopleListener.getAvatarsList().size()) : null;

                // Group mode joins the items text and the people text with " / "; otherwise only
                // the items text is shown.
                viewHolder.bind(expanded ? String.format("%s / %s", availableItemsText,
                        groupOrderText) : availableItemsText, query);

                break;
            case 1: // basket item row
                ((BasketItemViewHolder) holder).bind((BasketItem) displayItems.get(position),
                        position == displayItems.size() - 1);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View checkoutItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .row_checkout_item, parent, false);

                return new BasketItemViewHolder(checkoutItemView, null);
            case 2:
                View checkoutCountView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .row_checkout_items_count, parent, false);

                return new ItemsCountViewHolder(checkoutCountView);
            default:
                // Any type other than 1 or 2 fails at once.
                throw new IllegalArgumentException(String.format(Locale.US, "Unknown view type" +
                        " %d", viewType));
        }
    }

    /**
     * Adds additional items to the current data set
     *
     * @param newItems the items to be added
     */
    private void addItems(List<ListItem> newItems) {
        // New rows are appended after the current last row, so expanding from the count row alone
        // places them at positions 1 to n.
        final int position = getItemCount();
        displayItems.addAll(newItems);

        notifyItemRangeInserted(position, newItems.size());
    }

    /**
     * Removes previously visible items from the data set
     *
     * @param receivedItems the previously added items
     */
    private void removeItems(List<ListItem> receivedItems) {
        // removeAll drops every displayed entry equal to one in the list. The count row is created
        // here and is never among the items, so it stays.
        displayItems.removeAll(receivedItems);

        // The removed range is taken to start right after the count row and span the whole list,
        // which holds when all items were shown by addItems.
        notifyItemRangeRemoved(1, receivedItems.size());
    }


    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    /**
     * Presents quick information about checkout data using a predefined layout
     * {@link R.layout#row_checkout_items_count}
     */
    class ItemsCountViewHolder extends RecyclerView.ViewHolder {
        /* The binding to control the UI */
        private final RowCheckoutItemsCountBinding binding;

        ItemsCountViewHolder(View itemView) {
            super(itemView);
            binding = RowCheckoutItemsCountBinding.bind(itemView);

            setupClickListener();
            setupCheckListener();
        }

        /**
         * Called when the items count checkbox is toggled,
         * expands or collapses the item rows
         *
         * @param checkButton the items count checkbox
         */
        private void onExpandChanged(CompoundButton checkButton, boolean isChecked) {
            // Analytics is recorded only on expand, not on collapse.
            if (isChecked) {
                prinelioApplication.Companion.getInstance().getAnalytics().trackEvent("Action: Expand Items",
                        new AnalyticsParams()
                                .put("Basket Type", DisplayLabels.groupLabel(expanded)));
                addItems(CheckoutItemsAdapter.this.items);
            } else {
                removeItems(CheckoutItemsAdapter.this.items);
            }
        }

        /**
         * Notifies the expand listener, if any
         */
        private void notifyExpandRequested() {
            if (expandListener != null) {
                expandListener.onExpandRequested();
            }
        }

        /**
         * Expands or collapses the item rows when the items count checkbox is toggled
         */
        private void setupCheckListener() {
            binding.checkboxItemsCount.setOnCheckedChangeListener(this::onExpandChanged);
        }

        /**
         * Notifies {@link ExpandListener#onExpandRequested()} when the people group layout is clicked
         */
        private void setupClickListener() {
            binding.layoutPeopleGroup.setOnClickListener(this::onExpandButtonClick);
        }

        /**
         * Called when user clicks on the people group layout
         *
         * @param v the clicked people group layout
         */
        private void onExpandButtonClick(View v) {
            notifyExpandRequested();
        }

        /**
         * Binds required information to control UI
         *
         * @param translatedText  available items on checkout screen
         * @param pricesQueryText the error text, or null to hide it
         */
        public void bind(String translatedText, String pricesQueryText) {
            binding.checkboxItemsCount.setText(translatedText);
            binding.containerItemsError.setVisibility(pricesQueryText == null ? View.GONE :
                    View.VISIBLE);
            binding.tvItemsError.setText(pricesQueryText);
            // The people layout, and with it the expand request, can only be reached in group
            // mode.
            binding.layoutPeopleGroup.setVisibility(expanded ? View.VISIBLE : View.GONE);

            // Avatars are set only when a people source was given.
            if (peopleListener != null) {
                binding.viewGroupPeople.setAvatarsData(peopleListener);
            }
        }
    }
}
