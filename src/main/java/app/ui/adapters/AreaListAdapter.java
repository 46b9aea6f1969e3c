/*
 * Shows a city's areas in a RecyclerView below one or two fixed leading rows, and narrows them by
 * name through an Android Filter. getItemViewType decides what each position is.
 * onCreateViewHolder inflates one layout per type. toAreaIndex turns a position back into an index
 * into areas. The first getFilter call copies areas into a snapshot; every filter pass searches
 * that snapshot, and publishResults writes the matches back into areas. Because areas is the list
 * the caller passed in, filtering also changes the caller's list. Clicks reach AreaListActions
 * only when a listener was given.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import app.ui.holder.AreaViewHolder;
import app.ui.holder.ItemViewHolder;
import app.ui.holder.MarginTextViewHolder;
import app.util2.AppExtensionsKt;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;

import java.util.ArrayList;
import java.util.List;

public class AreaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Callbacks for the detect-location row and for a tapped area; the adapter skips both when the
     * listener is null.
     */
    public interface AreaListActions {
        void onDetectLocation();

        void onAreaSelected(Area area);
    }

    private final Context context;
    private final boolean hasLocationHeader;
    /**
     * Unfiltered copy of areas made on the first getFilter call; null until then and not
     * reassigned afterwards.
     */
    private List<Area> filteredAreas;

    /**
     * The list that rows are drawn from; replaceAreas clears and refills it in place, so it holds
     * only the current matches.
     */
    private final List<Area> areas;
    private final City city;
    private Filter filter;
    private final AreaListActions listener;

    public AreaListAdapter(Context context, City city, List<Area> areas, boolean hasLocationHeader, AreaListActions listener) {
        this.context = context;
        this.city = city;
        this.hasLocationHeader = hasLocationHeader;
        this.areas = areas;
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        // The snapshot is taken only once, before the first filter exists; later changes to areas
        // are not seen by searches, because each pass reads filteredAreas.
        if (filter == null) {
            filteredAreas = new ArrayList<>();
            filteredAreas.addAll(areas);
            filter = createAreaFilter();
        }
        return filter;
    }

    private Filter createAreaFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                String pattern = charSequence.toString().toLowerCase().trim();
                // An empty or blank query returns the whole snapshot, restoring every area.
                if (pattern.isEmpty()) {
                    filterResults.values = filteredAreas;
                    filterResults.count = filteredAreas.size();
                } else {
                    List<Area> filteredList = new ArrayList<>();
                    for (int counter = 0; counter < filteredAreas.size(); counter++) {
                        Area campus = filteredAreas.get(counter);
                        String campusName = campus.getName().toLowerCase();
                        if (campusName.contains(pattern)) {
                            filteredList.add(campus);
                        }
                    }
                    filterResults.values = filteredList;
                    filterResults.count = filteredList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                List<Area> filteredAreas = (List<Area>) filterResults.values;
                replaceAreas(filteredAreas);
            }
        };
    }

    // Skips the title row and, when shown, the detect-location row
    private int toAreaIndex(int position) {
        // With the location header, position 2 is area 0; without it, position 1 is area 0, and
        // row 0 is the type 2 row, as getItemViewType shows.
        return hasLocationHeader ? position - 2 : position - 1;
    }

    private void onDetectClicked(View view) {
        if (listener != null) {
            listener.onDetectLocation();
        }
    }

    private void onAreaClicked(RecyclerView.ViewHolder viewHolder, View view) {
        if (listener != null) {
            // The position is read at click time rather than captured at bind time, so inserts and
            // removals made since binding are accounted for; -1 means the holder has no adapter
            // position, and the click is dropped.
            int adapterPosition = viewHolder.getAdapterPosition();
            if (adapterPosition != -1) {
                listener.onAreaSelected(areas.get(toAreaIndex(adapterPosition)));
            }
        }
    }

    private void replaceAreas(List<Area> areas) {
        // Clears before adding, so the argument must be a different list from this.areas or
        // nothing would remain; publishResults always passes either the snapshot or a new list.
        this.areas.clear();
        this.areas.addAll(areas);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is the title row, type 2 the detect-location row, and any other type an area row.
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_title, parent, false);
                return new MarginTextViewHolder(view);
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_detect_location, parent, false);
                return new ItemViewHolder(view);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_branches_area_header, parent, false);
                return new AreaViewHolder(view);
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0: {
                ((AreaViewHolder) holder).bind(areas.get(toAreaIndex(position)), true);
                // The click listener is set again on every bind because holders are recycled
                // between positions.
                holder.itemView.setOnClickListener(view -> onAreaClicked(holder, view));
                break;
            }
            case 1: {
                // Fills the title format with the city name, then passes the name and the primary
                // colour to highlightMatchesWithColor to emphasise it.
                String title = String.format(context.getResources().getString(R.string.title_choose_area), city.getName());
                ((MarginTextViewHolder) holder)
                    .setSpannableText(
                        AppExtensionsKt.highlightMatchesWithColor(
                            title, city.getName(), context.getResources().getColor(R.color.colorPrimary)
                        )
                    );
                break;
            }
            case 2: {
                // The detect row shows no bound data and only needs its click listener.
                holder.itemView.setOnClickListener(this::onDetectClicked);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One or two fixed rows plus one per area; for example, 5 areas give 7 rows with the
        // header and 6 without it.
        return hasLocationHeader ? areas.size() + 2 : areas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With the header, row 0 is the title (type 1) and row 1 the detect row (type 2); without
        // it, row 0 is the detect row. Every later row is an area (type 0).
        if (position == 0 && hasLocationHeader) {
            return 1;
        }
        if (position == 0 || (position == 1 && hasLocationHeader)) {
            return 2;
        }
        return 0;
    }
}
