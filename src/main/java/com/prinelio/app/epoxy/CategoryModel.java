/*
 * Epoxy model for one category tag. bind hands the tag and click listener to the holder, which
 * loads the Normal version of the tag photo, shows the name and attaches the listener. unbind
 * detaches the listener. layoutId chooses the layout and also decides spacing.
 */
package com.prinelio.app.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.prinelio.app.R;
import com.prinelio.datasource.local.model.Tag;

import app.prefs.PhotoUrl;
import app.spacing.SpacedItem;
import app.util2.AppExtensionsKt;

public abstract class CategoryModel extends EpoxyModelWithHolder<CategoryModel.CategoryHolder>
    implements SpacedItem {

  Tag category;
  View.OnClickListener clickListener;
  int layoutId;

  @Override
  public void bind(final CategoryHolder holder) {
    holder.bind(category, clickListener);
  }

  @Override
  public void unbind(CategoryHolder holder) {
    holder.unbind();
  }

  @Override
  public boolean shouldApplySpacing() {
    // Spacing applies only with the row_category layout; any other layoutId returns false.
    return layoutId == R.layout.row_category;
  }

  @Override
  protected int getDefaultLayout() {
    return layoutId;
  }

  public static class CategoryHolder extends BaseEpoxyHolder {

    @BindView(R.id.img_category)
    ImageView imgCategory;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.category)
    View category;

    void bind(Tag category, View.OnClickListener clickListener) {
      // category must be non-null, since its photo and name are read without a check.
      AppExtensionsKt.loadImage(
          imgCategory,
          PhotoUrl.Companion.buildVersionedUrl(category.getPhoto(), PhotoUrl.PhotoVersion.Normal));
      tvCategory.setText(category.getName());
      this.category.setOnClickListener(clickListener);
    }

    void unbind() {
      // Clearing the listener keeps a recycled view from firing the previous model's listener.
      category.setOnClickListener(null);
    }
  }
}
