package app.di2;

import android.app.Activity;
import android.content.Context;

import com.prinelio.app.prinelioApplication;

import app.analytics.AnalyticsFactory;
import app.analytics.SessionStore;
import app.config.source.ApiModule;
import app.config.source.SocialApi;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application's component, written by hand in the place of the one Hilt generates: it creates
 * the program's classes for each injection, keeps one instance of each application-wide object,
 * and builds the retained and activity components that the Hilt base classes ask for. An injection
 * of another part is added as one more interface with its inject method.
 */
public final class BasketBinder implements GeneratedComponent, ApplicationInjector,
        ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {

    private final Context context;
    private SessionStore sessionStore;
    private SocialApi socialApi;

    private BasketBinder(ApplicationContextModule contextModule) {
        this.context = contextModule.provideContext();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationContextModule contextModule;

        public Builder contextModule(ApplicationContextModule contextModule) {
            this.contextModule = contextModule;
            return this;
        }

        public BasketBinder build() {
            return new BasketBinder(contextModule);
        }
    }

    synchronized SessionStore sessionStore() {
        if (sessionStore == null) {
            sessionStore = new AnalyticsFactory().create(context);
        }
        return sessionStore;
    }

    synchronized SocialApi socialApi() {
        if (socialApi == null) {
            socialApi = new ApiModule().provideSocialApi(retrofit());
        }
        return socialApi;
    }

    @Override
    public void inject(prinelioApplication application) {
        ApplicationFieldSetter.setLocalConfig(application, socialApi());
        ApplicationFieldSetter.setRemoteConfig(application, sessionStore());
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return RetainedComponent::new;
    }

    /** Lives as long as an activity across configuration changes. */
    final class RetainedComponent implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {

        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                private Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = activity;
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    return new ActivityScope(activity);
                }
            };
        }
    }

    /** Injects one activity. */
    final class ActivityScope implements ActivityComponent, GeneratedComponent {
        private final Activity activity;

        ActivityScope(Activity activity) {
            this.activity = activity;
        }
    }
}
