/*
 * Lists the zones of one area in a RecyclerView, after an optional title row and a fixed "detect
 * location" row. The title flag shifts every zone row, so getItemCount, getItemViewType and
 * getZonePosition all apply the same offset of two rows with a title and one without. Clicks on
 * zone rows report the zone under the holder's current position, and clicks on the detect-location
 * row report onChangeAreaClicked; both go to the optional ZoneClickListener.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.Zone;

import app.ui.binding.BranchesAreaHeaderBinding;
import app.ui.holder.AreaViewHolder;
import app.ui.holder.ItemViewHolder;
import app.ui.holder.MarginTextViewHolder;
import app.util2.AppExtensionsKt;

import java.util.List;

public class ZoneListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types decide the layout in onCreateViewHolder and the binding in onBindViewHolder.
     */
    private static final int VIEW_TYPE_ZONE = 0;
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_DETECT_LOCATION = 2;

    /**
     * Read only by the title row, so it must be non-null, with a city set, when hasTitle is true.
     */
    private final Area area;
    private final List<Zone> zones;
    /**
     * When true, row 0 is the title and row 1 the detect-location row; when false, row 0 is the
     * detect-location row.
     */
    private final boolean hasTitle;
    /**
     * May be null; both click handlers check it and then do nothing.
     */
    private final ZoneClickListener listener;
    private final Context context;

    public ZoneListAdapter(Context context,
                           Area area,
                           List<Zone> zones,
                           boolean hasTitle,
                           ZoneClickListener listener) {
        this.context = context;
        this.area = area;
        this.hasTitle = hasTitle;
        this.zones = zones;
        this.listener = listener;
    }

    /**
     * Removes the leading fixed rows; with a title, adapter position 4 maps to zone 2, and without
     * one it maps to zone 3.
     */
    private int getZonePosition(int adapterPosition) {
        return hasTitle ? adapterPosition - 2 : adapterPosition - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The default branch covers VIEW_TYPE_ZONE, the only type without its own case.
        switch (viewType) {
            case VIEW_TYPE_HEADER: {
                final View titleView = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.view_title, parent, false);
                return new MarginTextViewHolder(titleView);
            }
            case VIEW_TYPE_DETECT_LOCATION: {
                final View detectLocation = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_detect_location, parent, false);
                return new ItemViewHolder(detectLocation);
            }
            default: {
                final View zoneView = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.row_branches_area_header, parent, false);
                return new ZoneViewHolder(zoneView);
            }
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = zones.size();
        // Adds the fixed rows, so 3 zones give 5 rows with a title and 4 without, and an empty
        // list still shows 1 or 2 rows.
        itemCount = hasTitle ? itemCount + 2 : itemCount + 1;
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // With a title, rows 0 and 1 are title and detect-location; without one, only row 0 is
        // fixed, and every later row is a zone.
        if (position == 0 && hasTitle) {
            return VIEW_TYPE_HEADER;
        } else if (position == 0 || (position == 1 && hasTitle)) {
            return VIEW_TYPE_DETECT_LOCATION;
        } else {
            return VIEW_TYPE_ZONE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case VIEW_TYPE_ZONE:
                final ZoneViewHolder zoneViewHolder = (ZoneViewHolder) holder;
                // This adapter always passes true, so zone rows always show initials.
                zoneViewHolder.bind(zones.get(getZonePosition(position)), true);
                // The handler reads the holder's position at click time rather than capturing
                // position, so it stays correct if rows move after binding.
                holder.itemView.setOnClickListener(view -> onZoneClicked(holder, view));
                break;
            case VIEW_TYPE_HEADER: {
                // The full title is filled with the area and city names, and the second resource
                // string gives the text that is then coloured with colorPrimary inside it.
                String titleHead = String.format(context.getResources().getString(R.string.title_choose_zone_from), area.getName(), area.city.getTarget().getName());
                String areaName = context.getResources().getString(R.string.title_choose_zone_from_color_text, area.getName(), area.city.getTarget().getName());
                ((MarginTextViewHolder) holder).setSpannableText(AppExtensionsKt.highlightMatchesWithColor(titleHead, areaName, context.getResources().getColor(R.color.colorPrimary)));
                break;
            }
            case VIEW_TYPE_DETECT_LOCATION: {
                // The detect-location row needs no data, only this click handler.
                holder.itemView.setOnClickListener(this::onHeaderClicked);
                break;
            }
        }
    }

    private void onZoneClicked(RecyclerView.ViewHolder holder, View v) {
        if (listener != null) {
            final int adapterPosition = holder.getAdapterPosition();
            // NO_POSITION means the row is being removed or not yet laid out, so the click is
            // ignored.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onZoneSelected(zones.get(getZonePosition(adapterPosition)));
            }
        }
    }

    private void onHeaderClicked(View v) {
        if (listener != null) {
            listener.onChangeAreaClicked();
        }
    }

    public interface ZoneClickListener {

        void onZoneSelected(Zone zone);

        void onChangeAreaClicked();
    }

    /**
     * Binds a zone row's name and initials through the row layout's view binding.
     */
    public static class ZoneViewHolder extends AreaViewHolder {

        private final BranchesAreaHeaderBinding binding;

        public ZoneViewHolder(View itemView) {
            super(itemView);
            binding = BranchesAreaHeaderBinding.bind(itemView);
        }

        public void bind(Zone zone, boolean showInitials) {
            binding.nameText.setText(zone.getName());
            // Initials are set even when hidden, so turning them back on needs no rebind.
            binding.initialsText.setVisibility(showInitials ? View.VISIBLE : View.GONE);
            binding.initialsText.setText(AppExtensionsKt.getNameInitials(zone.getName()));
        }
    }
}
