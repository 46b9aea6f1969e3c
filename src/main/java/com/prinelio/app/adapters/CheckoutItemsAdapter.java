/*
 * Lists a checkout basket as a header row followed, while the header's checkbox is checked, by the
 * basket's items. displayedItems starts with the header entry; checking the box appends all of
 * basketItems after it, and unchecking removes them again, each with a matching range
 * notification. The header shows the total item quantity, plus the people count for group baskets,
 * and shows countLabel as an error message. Item rows are bound by BasketItemsViewHolder with the
 * caller's itemCallback.
 */
package com.prinelio.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.prinelio.app.R;
import com.prinelio.app.adapters.viewholders.BasketItemsViewHolder;
import com.prinelio.app.analytics.AnalyticsEventBuilder;
import com.prinelio.app.analytics.AnalyticsFormatter;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.layers.presentation.subfeatures.groups.people.GroupPeopleView;
import com.prinelio.app.models.ListItem;
import com.prinelio.app.models.database_entities.BasketItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CheckoutItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  // region Constants
  private final static int ITEM_TYPE_MENU_ITEM = 1;
  /**
   * Header row type; every other entry must report ITEM_TYPE_MENU_ITEM from getType, since those
   * rows are cast to BasketItem when bound.
   */
  private final static int ITEM_TYPE_COUNTS = 2;
  // endregion

  // region variables
  private final Context context;
  private final boolean isGroupBasket;
  private final BasketItemsViewHolder.BasketItemListener itemCallback;
  /**
   * Full basket contents; shown only by being copied into displayedItems while the header is
   * expanded.
   */
  private final List<ListItem> basketItems;
  private final GroupPeopleView.OnPeopleSelectedListener peopleData;
  /**
   * What the RecyclerView shows: index 0 is the header, and the items follow from index 1 when
   * expanded.
   */
  private final List<ListItem> displayedItems;
  private final CheckoutHeaderListener headerListener;
  /**
   * Summed once in the constructor and not recomputed afterwards.
   */
  private int totalQuantity = 0;
  /**
   * Null until setCountLabel is called; a null label hides the error container in the header.
   */
  private String countLabel;
  // endregion

  // region Constructor
  public CheckoutItemsAdapter(Context context, List<ListItem> basketItems,
                              GroupPeopleView.OnPeopleSelectedListener people, boolean isGroupBasket,
                              CheckoutHeaderListener headerListener,
                              BasketItemsViewHolder.BasketItemListener itemCallback) {
    this.basketItems = basketItems;
    this.itemCallback = itemCallback;
    this.context = context;
    displayedItems = new ArrayList<>();
    // The header is an anonymous ListItem that equals only itself, so removeAll with the basket
    // items leaves it in place.
    displayedItems.add(0, new ListItem() {
      @Override
      public int getType() {
        return ITEM_TYPE_COUNTS;
      }
    });
    this.peopleData = people;
    this.isGroupBasket = isGroupBasket;
    this.headerListener = headerListener;
    // Only BasketItem entries add to the count; for example, quantities 2 and 1 give totalQuantity
    // 3.
    for (ListItem item : basketItems) {
      if (item instanceof BasketItem)
        totalQuantity += ((BasketItem) item).getQuantity();
    }
  }
  // endregion

  // region helpers
  private void insertItems(List<ListItem> collection) {
    // Read before addAll, so when only the header is present the new rows start at position 1.
    int insertPosition = getItemCount();
    this.displayedItems.addAll(collection);
    notifyItemRangeInserted(insertPosition, collection.size());
  }

  private void removeItems(List<ListItem> collection) {
    displayedItems.removeAll(collection);
    // The removed rows are taken to be positions 1 through collection.size(), which matches how
    // insertItems appends them directly after the header.
    this.notifyItemRangeRemoved(1, collection.size());
  }
  // endregion

  // region Overrides
  @Override
  public int getItemCount() {
    return displayedItems.size();
  }

  @Override
  public int getItemViewType(int position) {
    return displayedItems.get(position).getType();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int viewType = getItemViewType(position);

    switch (viewType) {
      case ITEM_TYPE_MENU_ITEM:
        BasketItemsViewHolder productHolder = (BasketItemsViewHolder) holder;
        productHolder.bind((BasketItem) displayedItems.get(position));
        break;
      case ITEM_TYPE_COUNTS:
        ItemsCountHeaderViewHolder headerHolder = (ItemsCountHeaderViewHolder) holder;

        // totalQuantity is passed both as the quantity that picks the plural form and as the
        // format argument for the text.
        String itemsCountLabel = context.getResources().getQuantityString(R.plurals.label_number_items, totalQuantity, totalQuantity);
        if (this.isGroupBasket) {
          String peopleCountLabel = context.getResources().getQuantityString(R.plurals.label_number_people, this.peopleData.getPeople().size(), this.peopleData.getPeople().size());
          // Group baskets join both labels, so item label A and people label B become "A / B".
          itemsCountLabel = String.format("%s / %s", itemsCountLabel, peopleCountLabel);
        }
        headerHolder.bindCounts(itemsCountLabel, countLabel);
        break;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    View view;

    switch (viewType) {
      case ITEM_TYPE_MENU_ITEM:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_basket_item, parent, false);
        viewHolder = new BasketItemsViewHolder(view, true, this.itemCallback);
        break;

      case ITEM_TYPE_COUNTS:
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_checkout_items_count, parent, false);
        viewHolder = new ItemsCountHeaderViewHolder(view);
        break;

      default:
        // Any type other than the two constants fails here at once.
        throw new IllegalArgumentException(String.format(Locale.US, "Unknown view type %d", viewType));
    }

    return viewHolder;
  }
  // endregion

  // region Public
  public void setCountLabel(String count) {
    this.countLabel = count;
    // A full refresh rebinds the header with the new label; the item rows are rebound as well.
    notifyDataSetChanged();
  }
  // endregion

  // region View Holders
  class ItemsCountHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.checkbox_items_count)
    CheckBox checkBoxItemsCount;
    @BindView(R.id.container_items_error)
    View containerItemsError;
    @BindView(R.id.tv_items_error)
    TextView tvItemsError;
    @BindView(R.id.view_group_people)
    GroupPeopleView groupPeopleView;
    @BindView(R.id.layout_people_group)
    View layoutPeopleGroup;

    ItemsCountHeaderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @OnCheckedChanged(R.id.checkbox_items_count)
    void onExpandCollapseItems(CompoundButton buttonView, boolean checked) {
      if (checked) {
        // The analytics event is sent only on expand, before the rows are inserted.
        prinelioApplication.getAnalyticsTracker().trackEvent("Action: Expand Items", new AnalyticsEventBuilder().addProperty("Basket Type", AnalyticsFormatter.basketType(isGroupBasket)));
        insertItems(basketItems);
      } else
        removeItems(basketItems);
    }

    public void bindCounts(String itemsCount, String errorMessage) {
      checkBoxItemsCount.setText(itemsCount);
      // A non-null label shows the error container; the text is set even when the label is null,
      // which clears any previous message.
      containerItemsError.setVisibility(errorMessage != null ? View.VISIBLE : View.GONE);
      tvItemsError.setText(errorMessage);

      layoutPeopleGroup.setVisibility(isGroupBasket ? View.VISIBLE : View.GONE);
      if (peopleData != null)
        groupPeopleView.setAvatarsData(peopleData);
    }

    @OnClick(R.id.layout_people_group)
    public void onItemClicked() {
      if (headerListener != null)
        headerListener.onHeaderClicked();
    }
  }
  // endregion

  public interface CheckoutHeaderListener {
    void onHeaderClicked();
  }
}
