/*
 * Builds Tracking records for list positions. Each record's label comes from a map keyed by
 * section or page number, which callers fill with putLabel.
 */
package app.support;

import com.prinelio.datasource.remote.model.others.Tracking;

import java.util.HashMap;
import java.util.Map;

public class TrackingFactory {

    private final Map<Integer, String> labels = new HashMap<>();

    public void clear() {
        labels.clear();
    }

    public Tracking createTracking(int index, int section, boolean isNew) {
        return new Tracking(labels.get(section), index, isNew, index+1);
    }

    public Tracking createTrackingFromIndex(int index, int pageSize, Boolean isTopPick) {
        // Pages count from 1. Index 25 with pageSize 10 gives page 3, in-page index 5 and a last
        // argument of 26, and a page without a label gives null.
        int page = ((index) / pageSize) + 1;
        int index1 = (index) % pageSize;
        return new Tracking(labels.get(page), index1, isTopPick, index+1);
    }

    public void putLabel(int page, String label) {
        labels.put(page, label);
    }
}
