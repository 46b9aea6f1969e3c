/*
 * Lists restaurants for selection, optionally under a title row, and keeps at most one restaurant
 * checked. hideTitle drives getItemCount, getItemViewType and toDataPosition together, so the
 * title row and the one-row offset appear or vanish as a unit. View types are layout ids, and a
 * tap records the row's adapter position through setSelectedPosition before it notifies the
 * RestaurantSelectionListener.
 */
package com.prinelio.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.adapters.viewholders.TitleViewHolder;
import com.prinelio.app.models.Restaurant;
import com.prinelio.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChooseRestaurantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  // region variables
  private final Context context;
  private final RestaurantSelectionListener listener;
  private final int defaultType = 1;
  private final List<Restaurant> restaurants;
  /**
   * Adapter position of the checked row, counting the title row when it is shown; -1 means none.
   */
  private int selectedPosition = -1;
  /**
   * False by default, so the title row is shown until setHideTitle(true) is called.
   */
  private boolean hideTitle;
  // endregion

  // region Constructor
  public ChooseRestaurantsAdapter(Context context, RestaurantSelectionListener listener) {
    this.context = context;
    this.listener = listener;
    this.restaurants = new ArrayList<>();
  }
  // endregion

  // region Helpers
  private int toDataPosition(int position) {
    // With the title shown, position 2 reads restaurants[1]; with it hidden, position 2 reads
    // restaurants[2].
    int dataPosition = position;
    if (getItemViewType(position) != R.layout.row_restaurant_list)
      return position;
    else dataPosition = !hideTitle ? position - 1 : position;
    return dataPosition;
  }
  // endregion

  // region Overrides
  @Override
  public int getItemCount() {
    int itemCount = restaurants.size();
    // An empty list still yields one row while the title is shown.
    return !hideTitle ? itemCount + 1 : itemCount;
  }

  @Override
  public int getItemViewType(int position) {
    // With the title hidden, every position is a restaurant row, position 0 included.
    if(hideTitle) return R.layout.row_restaurant_list;
    if (position == 0)
      return R.layout.view_title;

    return R.layout.row_restaurant_list;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int viewType = getItemViewType(position);
    switch (viewType) {
      case R.layout.view_title:
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        titleViewHolder.bindTitleWithMargin(context.getResources().getString(R.string.title_choose_restaurant),0);
        break;
      case R.layout.row_restaurant_list:
        RestaurantViewHolder restaurantViewHolder = (RestaurantViewHolder) holder;
        restaurantViewHolder.bindRestaurant(restaurants.get(toDataPosition(position)));
        break;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    // Inflating by viewType works because getItemViewType returns layout ids.
    View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

    switch (viewType) {
      case R.layout.view_title:
        viewHolder = new TitleViewHolder(view);
        break;
      default:
        viewHolder = new RestaurantViewHolder(view);
    }

    return viewHolder;
  }
  // endregion

  // region Public API
  public void setRestaurants(List<Restaurant> source) {
    this.restaurants.clear();
    // The source elements are copied into the adapter's own list, so later changes to the source
    // list are not seen here.
    restaurants.addAll(source);
    notifyDataSetChanged();
  }

  public void refresh(){
    // Rebinds every row while the data stays as it is.
    notifyDataSetChanged();
  }

  public void setHideTitle(boolean hideTitle){
    this.hideTitle = hideTitle;
    // Toggling the title shifts the row count and every view type by one row, so a full refresh is
    // used.
    notifyDataSetChanged();
  }

  public void setSelectedPosition(int position) {
    // The previous row is rebound first to clear its check mark, then the new row to show one.
    notifyItemChanged(selectedPosition);
    selectedPosition = position;
    notifyItemChanged(selectedPosition);
  }
  // endregion

  // region View Holders
  class RestaurantViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_restaurant_name)
    TextView tvRestaurantName;

    RestaurantViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindRestaurant(Restaurant restaurant) {
      tvRestaurantName.setText(restaurant.getData().getName());

      tvRestaurantName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, selectedPosition == getAdapterPosition() ? R.drawable.checkbox_green_vd : 0, 0);

      ImageLoader.loadImage(imgLogo, restaurant.getData().getLogo());

      // The click listener is set again on every bind, so a recycled row reports the restaurant it
      // currently shows.
      itemView.setOnClickListener(v -> onRestaurantClicked(restaurant, v));
    }

    private void onRestaurantClicked(Restaurant restaurant, View view) {
      // -1 is RecyclerView.NO_POSITION, so taps on a row that has no current position are ignored.
      if (getAdapterPosition() == -1)
        return;
      int currentPosition = getAdapterPosition();
      setSelectedPosition(currentPosition);

      if (listener != null)
        listener.onRestaurantSelected(restaurant);
    }
  }

  class SelectedRestaurantViewHolder extends RecyclerView.ViewHolder {

    protected SelectedRestaurantViewHolder() {
      super(null);
    }
  }
  // endregion

  public interface RestaurantSelectionListener {
    void onRestaurantSelected(Restaurant restaurant);
  }
}
