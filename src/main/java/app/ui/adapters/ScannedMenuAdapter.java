package app.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LocaleHelper;
import app.prefs.PhotoUrl;
import app.ui.binding.MenuCategorySelectorBinding;
import app.ui.binding.ViewPhotoMediumBinding;
import app.ui.holder.MarginTextViewHolder;
import app.ui.widgets.SpacingItemDecoration;
import app.util2.AppExtensionsKt;

import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.others.HorizontalSelectorItem;
import com.prinelio.datasource.remote.model.others.ScannedMenu;

import java.util.List;

/**
 * Displays scanned menus to the user, this can also be filtered by categories
 * using a {@link R.layout#view_menu_category_selector} view
 */
public class ScannedMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /* The data set containing scanned information */
    private final List<ScannedMenu> scannedMenus;
    /* Used to read resources */
    private final Context context;
    /* Callback for interactions */
    private final ScannedMenuListener listener;
    /* The image URLs displayed as photos */
    private List<String> categories;
    /* Builds category filters */
    private HorizontalSelectorAdapter selectorAdapter;
    /* Creates space between items */
    private SpacingItemDecoration itemDecoration;
    /* Number of header rows before the photos */
    private final int spanCount;

    public ScannedMenuAdapter(Context context, List<String> categories, ScannedMenuListener
            listener, List<ScannedMenu> items) {
        this.scannedMenus = items;
        // spanCount is the number of header rows: the title is always shown, and the category
        // selector is added only when there is more than one menu.
        this.spanCount = items.size() == 1 ? 1 : 2;
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    /**
     * Called when a scanned absolute position is converted to a valid data position to access
     * from {@link #categories}
     *
     * @param position the current position
     * @return the position adjusted by header elements to access the current data set
     */
    private int toDataPosition(int position) {
        // Header positions pass through unchanged, while photo positions are shifted past the
        // headers. With two or more menus, position 2 maps to category index 0.
        if (getItemViewType(position) != R.layout.view_photo_medium)
            return position;

        return position - spanCount;
    }

    @Override
    public int getItemCount() {

        // Example: three menus and five categories give 2 + 5 = 7 rows.
        return spanCount + categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View types are layout ids, so onCreateViewHolder can inflate the type directly.
        if (position == 0)
            return R.layout.view_title;
        else if (position == 1 && spanCount == 2)
            return R.layout.view_menu_category_selector;
        else
            return R.layout.view_photo_medium;
    }

    /**
     * Updates the current data set and updates the user interface accordingly
     *
     * @param categories the new data set
     */
    public void setCategories(List<String> categories) {
        // The header count is fixed at construction, so a new category list changes only the photo
        // rows.
        this.categories = categories;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case R.layout.view_menu_category_selector:
                ((MenuSelectorViewHolder) holder).setupRecycler();
                break;
            case R.layout.view_photo_medium:
                ((ScannedMenuViewHolder) holder).bind(categories.get(toDataPosition(position)));
                break;
            case R.layout.view_title:
                ((MarginTextViewHolder) holder).setTextWithBottomMargin(context.getResources()
                        .getString(R.string.title_scanned_menu), 0);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id returned by getItemViewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent,
                false);

        switch (viewType) {
            case R.layout.view_photo_medium:
                return new ScannedMenuViewHolder(view);
            case R.layout.view_menu_category_selector:
                return new MenuSelectorViewHolder(view);
            case R.layout.view_title:
                return new MarginTextViewHolder(view);
        }

        // Any other type falls back to a photo row.
        return new ScannedMenuViewHolder(view);
    }

    /**
     * Callback when user selects a scanned menu image
     */
    public interface ScannedMenuListener {
        /**
         * Called when user clicks on a scanned menu item
         *
         * @param position the position in the data set
         */
        void onItemClicked(int position);

        /**
         * Called when the user selects a category
         *
         * @param menu the scanned menu
         */
        void onMenuSelected(ScannedMenu menu);
    }

    /**
     * Binds the item category to be filtered
     */
    class MenuSelectorViewHolder extends RecyclerView.ViewHolder implements
            HorizontalSelectorAdapter.OnSelectorItemListener {
        /* The binding to control the UI */
        private final MenuCategorySelectorBinding binding;

        private MenuSelectorViewHolder(View itemView) {
            super(itemView);

            binding = MenuCategorySelectorBinding.bind(itemView);

            // The decoration is shared by every selector holder of this adapter and is created
            // once, on first use.
            if (itemDecoration == null) {
                Resources resources = binding.getRoot().getResources();
                itemDecoration = new SpacingItemDecoration(resources.getDimensionPixelSize
                        (R.dimen.spacing_1x), 0, LocaleHelper.getLanguageCode(context));
            }

            // Each time a selector holder is created, a new adapter over all scanned menus is
            // assigned to the shared selectorAdapter field.
            createSelectorAdapter();
        }

        @Override
        public void onSelectorItemChosen(HorizontalSelectorItem item, int position) {
            // The whole selector is refreshed so the previously chosen chip is redrawn along with
            // the new one.
            selectorAdapter.notifyDataSetChanged();

            if (listener != null)
                listener.onMenuSelected(item.getMenu());
        }

        /**
         * Called to bind a horizontal selector adapter with the data collected in {@link #scannedMenus}
         */
        private void createSelectorAdapter() {
            selectorAdapter = new HorizontalSelectorAdapter(HorizontalSelectorItem.Companion
                    .wrapMenus(scannedMenus), MenuSelectorViewHolder.this);
        }

        /**
         * Creates the necessary components to display category selectors
         */
        private void setupRecycler() {
            // The adapter is attached only once; rebinding a recycled holder keeps the adapter it
            // already has.
            if (binding.rvCategorySelector.getAdapter() == null)
                binding.rvCategorySelector.setAdapter(selectorAdapter);

            binding.rvCategorySelector.removeItemDecoration(itemDecoration);
            binding.rvCategorySelector.addItemDecoration(itemDecoration);
            binding.rootContainer.setBackgroundResource(android.R.color.transparent);

            binding.borderCategory.setVisibility(View.GONE);
        }
    }

    /**
     * Handles user actions on the scanned menu list
     */
    public class ScannedMenuViewHolder extends RecyclerView.ViewHolder {
        /* The binding to control the UI */
        private final ViewPhotoMediumBinding binding;

        ScannedMenuViewHolder(View itemView) {
            super(itemView);

            binding = ViewPhotoMediumBinding.bind(itemView);

            setupClick();
        }

        /**
         * Prepares callback on image click
         */
        private void setupClick() {
            binding.image.setOnClickListener(this::onItemClick);
        }

        /**
         * Called when user clicks on the scanned menu
         *
         * @param view the image view containing the scanned menu
         */
        private void onItemClick(View view) {
            dispatchClick();
        }

        /**
         * Triggers listener to notify user selected a scanned menu
         */
        private void dispatchClick() {
            if (listener != null)
                listener.onItemClicked(toDataPosition(getAdapterPosition()));
        }

        public void bind(String imgUrl) {
            AppExtensionsKt.loadImage(binding.image, PhotoUrl.Companion.buildVersionedUrl(imgUrl, PhotoUrl.PhotoVersion
                    .Thumbnail));
        }
    }
}
