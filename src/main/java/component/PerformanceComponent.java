package component;

import performance.PerformanceMonitor;

/**
 * Obtained through DaggerPerformanceComponent.builder with an AppModule set.
 */
public interface PerformanceComponent {
    PerformanceMonitor getPerformanceMonitor();
}
