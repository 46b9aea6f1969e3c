/*
 * Shows restaurant tags as rows with an image and a name, and reports a tapped row to a
 * CategoryClickListener. setItems replaces the list through DiffUtil, so only rows whose tag uuid
 * or content changed get notified. onBindViewHolder hands the position to the holder's bind, which
 * reads the same items list the diff has just installed.
 */
package com.prinelio.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.models.ItemTagRestaurantsResponse;
import com.prinelio.app.utils.ImageLoader;
import com.prinelio.app.utils.ImageUrls;

import java.util.ArrayList;
import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {
  private final CategoryClickListener listener;
  /**
   * Stays null until the first setItems call; getItemCount reports 0 in the meantime.
   */
  private List<ItemTagRestaurantsResponse> items;

  public CategoriesAdapter(CategoryClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  public void setItems(List<ItemTagRestaurantsResponse> items) {
    List<ItemTagRestaurantsResponse> newItems = items;

    // On the first call the old list is empty, so the diff reports every new item as an insertion;
    // the argument itself must not be null.
    if (this.items == null) {
      this.items = new ArrayList<>();
    }

    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
      @Override
      public int getOldListSize() {
        return CategoriesAdapter.this.items.size();
      }

      @Override
      public int getNewListSize() {
        return newItems.size();
      }

      @Override
      public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Called only for pairs already matched by uuid; a false here leads to a change
        // notification rather than a remove and insert.
        return CategoriesAdapter.this.items.get(oldItemPosition).equals(newItems.get(newItemPosition));
      }

      @Override
      public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ItemTagRestaurantsResponse oldItem = CategoriesAdapter.this.items.get(oldItemPosition);
        ItemTagRestaurantsResponse newItem = newItems.get(newItemPosition);
        // Rows count as the same item when their tags share a uuid, so a renamed tag updates or
        // moves in place instead of being replaced.
        return oldItem.getTag().getUuid().equals(newItem.getTag().getUuid());
      }
    });

    // The new list must be installed before dispatching, because the notifications trigger rebinds
    // that read items; the caller's list itself is kept, not a copy.
    this.items = newItems;
    diffResult.dispatchUpdatesTo(this);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.bind(position);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false);
    return new ViewHolder(view);
  }

  class ViewHolder extends BaseViewHolder {

    @BindView(R.id.img_category)
    ImageView imgCategory;
    @BindView(R.id.tv_category)
    TextView tvCategory;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @Override
    void bind(int position) {
      ItemTagRestaurantsResponse item = items.get(position);
      String photo = item.getTag().getPhoto();
      ImageLoader.loadImage(imgCategory, ImageUrls.ImageUrlBuilder.buildUrl(photo, ImageUrls.ImageSize.Normal));
      tvCategory.setText(item.getTag().getName());
      // The click listener is set again on every bind, so a recycled row reports the item it
      // currently shows.
      itemView.setOnClickListener(v -> onCategoryClicked(item, v));
    }

    private void onCategoryClicked(ItemTagRestaurantsResponse item, View view) {
      // With a null listener taps on a row do nothing.
      if (listener != null)
        listener.onCategorySelected(item);
    }
  }

  public interface CategoryClickListener {
    void onCategorySelected(ItemTagRestaurantsResponse tag);
  }
}
