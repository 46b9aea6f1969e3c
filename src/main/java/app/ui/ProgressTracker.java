/*
 * Keeps a running mean per string key for recorded float values, but only while enabled, which
 * starts false and is switched through the package-private setEnabled. Values recorded under the
 * __container key are also pushed to every registered ValueListener.
 */
package app.ui;

import androidx.collection.ArraySet;
import androidx.core.util.Pair;

import com.airbnb.lottie.utils.MeanCalculator;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ProgressTracker {

    private boolean enabled = false;
    private final Set<ValueListener> listeners = new ArraySet<ValueListener>();
    private final Map<String, MeanCalculator> trackers = new HashMap<String, MeanCalculator>();
    /**
     * Orders pairs by their float in descending order: (a, 3) sorts before (b, 1), and equal
     * values compare as 0.
     */
    private final Comparator<Pair<String, Float>> comparator = new Comparator<Pair<String, Float>>() {
        @Override
        public int compare(
                final Pair<String, Float> left,
                final Pair<String, Float> right) {
            final float first = left.second;
            final float second = right.second;

            if (second > first) {
                return 1;
            } else {
                if (first > second) {
                    return -1;
                }
            }

            return 0;
        }
    };

    public void recordValue(final String key, final float value) {
        if (!enabled) {
            return;
        }

        // A MeanCalculator is created on the first value for each key and reused afterwards.
        MeanCalculator tracker = trackers.get(key);
        if (tracker == null) {
            tracker = new MeanCalculator();
            trackers.put(key, tracker);
        }

        tracker.add(value);

        // A null key gets through the map calls but throws a NullPointerException here.
        if (key.equals("__container")) {
            for (final ValueListener listener : listeners) {
                listener.onValue(value);
            }
        }
    }

    void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public interface ValueListener {
        void onValue(float value);
    }

}
