/*
 * Dependency graph for one performance monitor: a builder takes the required AppModule, and
 * construction creates one provider factory per dependency from that module, then combines them in
 * PerformanceMonitorFactory. The combined factory is wrapped by ProviderCache.wrap, and
 * getPerformanceMonitor asks that wrapper for an instance on each call.
 */
package component;

import com.google.firebase.e_2;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.config.a_2;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.c_2;

import performance.PerformanceMonitor;
import performance.PerformanceMonitorFactory;

import module.AppModule;
import module.ConfigManagerProviderFactory;
import module.RemoteConfigInitProviderFactory;
import module.RemoteConfigManagerProviderFactory;
import module.RemoteConfigProviderFactory;
import module.SessionManagerProviderFactory;
import module.SessionProviderFactory;
import module.TraceProviderFactory;

import inject.Factory;

import external.ExternalConfig;

import providers.Provider;

import sessions.SessionSource;

import providerutils.ProviderCache;
import providerutils.ProviderUtils;

public final class DaggerPerformanceComponent implements PerformanceComponent {
    private Factory<e_2> traceProvider;

    private Factory<Provider<c_2>> remoteConfigProvider;

    private Factory<SessionSource> sessionProvider;

    private Factory<Provider<ExternalConfig>> remoteConfigInitProvider;

    private Factory<RemoteConfigManager> remoteConfigManagerProvider;

    private Factory<a_2> configManagerProvider;

    private Factory<SessionManager> sessionManagerProvider;

    private Factory<PerformanceMonitor> performanceProvider;

    /**
     * The only way to create the component, since its constructor is private.
     */
    public static PerformanceComponentBuilder builder() {
        return new PerformanceComponentBuilder();
    }

    /**
     * Every dependency factory is assigned before the combining call below reads the fields, so
     * this order has to hold.
     */
    private void initialize(AppModule appModule) {
        this.traceProvider = TraceProviderFactory.create(appModule);
        this.remoteConfigProvider = RemoteConfigProviderFactory.create(appModule);
        this.sessionProvider = SessionProviderFactory.create(appModule);
        this.remoteConfigInitProvider = RemoteConfigInitProviderFactory.create(appModule);
        this.remoteConfigManagerProvider = RemoteConfigManagerProviderFactory.create(appModule);
        this.configManagerProvider = ConfigManagerProviderFactory.create(appModule);
        // The session manager factory is assigned to the field and, in the same expression, kept
        // as SessionManagerProviderFactory for the combining call.
        SessionManagerProviderFactory sessionManagerFactory =
                (SessionManagerProviderFactory) (this.sessionManagerProvider = SessionManagerProviderFactory.create(appModule));
        this.performanceProvider = ProviderCache.wrap(PerformanceMonitorFactory.create(traceProvider,
                remoteConfigProvider, sessionProvider, remoteConfigInitProvider, remoteConfigManagerProvider,
                configManagerProvider, sessionManagerFactory));
    }

    @Override
    public PerformanceMonitor getPerformanceMonitor() {
        // Delegates to the wrapped provider; whether a fresh instance results depends on
        // ProviderCache.wrap.
        return performanceProvider.get();
    }

    private DaggerPerformanceComponent(AppModule appModuleParam) {
        initialize(appModuleParam);
    }

    public static final class PerformanceComponentBuilder {
        private AppModule appModule;

        private PerformanceComponentBuilder() {
        }

        public PerformanceComponent build() {
            // appModule stays null unless setAppModule was called; it is handed to
            // checkBuilderRequirement before construction.
            ProviderUtils.checkBuilderRequirement(appModule, AppModule.class);
            return new DaggerPerformanceComponent(appModule);
        }

        public PerformanceComponentBuilder setAppModule(AppModule appModule) {
            // The null check happens at set time; returning this lets calls chain into build().
            this.appModule = ProviderUtils.checkNotNull(appModule);
            return this;
        }
    }
}
