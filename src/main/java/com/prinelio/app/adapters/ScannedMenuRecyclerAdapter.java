/*
 * Lays out a scanned-menu screen as one list: a title row, a menu selector row unless there is
 * exactly one menu, then one thumbnail row per photo URL. Row kinds are keyed by layout resource
 * ids, so getItemViewType picks the kind from the position and onCreateViewHolder inflates that id
 * directly. Photo rows map positions back to photo indexes and report taps to the
 * PhotoActionListener. The selector row hosts a nested category adapter built from the menus and
 * reports menu picks to the same listener.
 */
package com.prinelio.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.R;
import com.prinelio.app.adapters.viewholders.TitleViewHolder;
import com.prinelio.app.models.HorizontalSelectorItem;
import com.prinelio.app.models.ScannedMenu;
import com.prinelio.app.utils.DisplayUtils;
import com.prinelio.app.utils.ImageLoader;
import com.prinelio.app.utils.ImageUrls;
import com.prinelio.app.views.custom.SpacingItemDecoration;

import java.util.List;

public class ScannedMenuRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Must be non-null at construction, since its size fixes headerCount for the adapter's
     * lifetime.
     */
    private final List<ScannedMenu> menus;
    private List<String> photoUrls;
    private final PhotoActionListener listener;
    /**
     * Replaced by each new MenuSelectorViewHolder and refreshed on every category pick.
     */
    private MenuCategoriesRecyclerAdapter categoriesAdapter;
    /**
     * Built once by the first selector holder and shared by later ones.
     */
    private SpacingItemDecoration spacingDecoration;
    // Rows before the photos: the title, plus the menu selector when there is more than one menu.
    private final int headerCount;

    public interface PhotoActionListener {
        void onPhotoSelected(int pos);
        void onMenuSelected(ScannedMenu menu);
    }

    public ScannedMenuRecyclerAdapter(Context context, List<String> photoUrls,
                                      PhotoActionListener listener, List<ScannedMenu> menus) {
        this.menus = menus;
        // Example: one menu gives 1, so photos start at position 1; three menus, or none, give 2.
        this.headerCount = menus.size() == 1 ? 1 : 2;
        this.context = context;
        this.photoUrls = photoUrls;
        this.listener = listener;
    }

    /**
     * With headerCount 2, position 4 maps to photo index 2; positions that are not photos come
     * back unchanged.
     */
    private int toPhotoPosition(int pos) {
        switch (getItemViewType(pos)) {
            case R.layout.view_photo_medium:
                return pos - headerCount;
            default:
                return pos;
        }
    }

    @Override
    public int getItemCount() {
        return photoUrls.size() + headerCount;
    }

    /**
     * Position 0 is always the title, and position 1 is the selector only when headerCount is 2;
     * everything else is a photo. For example, 5 photos and 2 header rows put photos at positions
     * 2 to 6.
     */
    @Override
    public int getItemViewType(int pos) {
        if (pos == 0) {
            return R.layout.view_title;
        } else if (pos == 1 && headerCount == 2) {
            return R.layout.view_menu_category_selector;
        } else {
            return R.layout.view_photo_medium;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        switch (getItemViewType(pos)) {
            case R.layout.view_title:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.bindTitleWithMargin(context.getResources().getString(R.string.title_scanned_menu), 0);
                break;
            case R.layout.view_photo_medium:
                ((ImagesViewHolder) holder).bindImage(photoUrls.get(toPhotoPosition(pos)));
                break;
            case R.layout.view_menu_category_selector:
                MenuSelectorViewHolder menuSelectorViewHolder = (MenuSelectorViewHolder) holder;
                menuSelectorViewHolder.bindCategories();
                break;
        }
    }

    /**
     * Unknown view types fall back to a photo holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        switch (viewType) {
            case R.layout.view_menu_category_selector:
                return new MenuSelectorViewHolder(view);
            case R.layout.view_title:
                return new TitleViewHolder(view);
            case R.layout.view_photo_medium:
                return new ImagesViewHolder(view);
            default:
                return new ImagesViewHolder(view);
        }
    }

    /**
     * Redraws every row; headerCount still reflects the menus given at construction.
     */
    public void setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
        notifyDataSetChanged();
    }

    public class ImagesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgView)
        ImageView imgView;

        ImagesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindImage(String url) {
            // Requests the thumbnail size of the URL.
            ImageLoader.loadImage(imgView, ImageUrls.Companion.buildUrl(url, ImageUrls.ImageSize.Thumbnail));
        }

        @OnClick(R.id.imgView)
        public void onPhotoClicked(View view) {
            if(listener != null) {
                // The listener receives the index into photoUrls, not the adapter position.
                listener.onPhotoSelected(toPhotoPosition(getAdapterPosition()));
            }
        }
    }

    class MenuSelectorViewHolder extends RecyclerView.ViewHolder
            implements MenuCategoriesRecyclerAdapter.CategorySelectionListener {

        @BindView(R.id.rv_category_selector)
        RecyclerView rvCategorySelector;

        @BindView(R.id.layout_category_selector)
        View viewLayoutSelecotor;

        @BindView(R.id.border_category)
        View border;

        @BindDimen(R.dimen.spacing_1x)
        int dimenSpacingSmall;

        /**
         * Binding must run first because it fills dimenSpacingSmall, which the shared decoration
         * is built from.
         */
        private MenuSelectorViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (spacingDecoration == null) {
                spacingDecoration = new SpacingItemDecoration(dimenSpacingSmall, 0,
                        DisplayUtils.getLayoutDirection(context));
            }
            createCategoriesAdapter();
        }

        /**
         * Sets the categories adapter only if the RecyclerView has none, so a rebound holder keeps
         * its first one. It then makes the selector background transparent and hides its border.
         */
        private void bindCategories() {
            if (rvCategorySelector.getAdapter() == null) {
                rvCategorySelector.setAdapter(categoriesAdapter);
            }
            // Re-add so the decoration is never attached twice.
            rvCategorySelector.removeItemDecoration(spacingDecoration);
            rvCategorySelector.addItemDecoration(spacingDecoration);
            viewLayoutSelecotor.setBackgroundResource(android.R.color.transparent);
            border.setVisibility(View.GONE);
        }

        private void createCategoriesAdapter() {
            categoriesAdapter = new MenuCategoriesRecyclerAdapter(HorizontalSelectorItem.Companion.wrapMenus(menus),
                    this);
        }

        /**
         * Redraws every category row before passing the chosen item's menu to the listener.
         */
        @Override
        public void onCategorySelected(HorizontalSelectorItem item, int pos) {
            ScannedMenuRecyclerAdapter.this.categoriesAdapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onMenuSelected(item.getMenu());
            }
        }
    }
}
