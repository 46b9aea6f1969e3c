/*
 * Exposes one accessor returning the component's FirebasePerformance instance.
 */
package component;

import com.google.firebase.perf.FirebasePerformance;

public interface PerformanceComponent {
    FirebasePerformance getPerformanceMonitor();
}
