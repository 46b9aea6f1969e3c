package com.prinelio.app.views.activities;

import app.di5.DataSources;
import app.schedulers.SchedulerProvider;
import app.user.session.LocationSaver;
import app.user.session.RecentLocationsPruner;
import app.config.source.SocialApi;
import app.user.UserInfoTask;

/**
 * Six static setters, each assigning one dependency to a non-private field of MainActivity: a
 * SocialApi, SchedulerProvider, RecentLocationsPruner, LocationSaver, UserInfoTask and
 * DataSources. The field is chosen by the argument type; parameter names do not determine it.
 */
public final class MainActivityMembersInjector {
    /**
     * Every setter overwrites its field unconditionally, so a later call replaces the earlier
     * instance. A null argument is stored as given.
     */
    public static void injectUserRepository(MainActivity instance, SocialApi userRepository) {
        instance.socialApi = userRepository;
    }

    public static void injectConfigRepository(MainActivity instance, SchedulerProvider configRepository) {
        instance.schedulerProvider = configRepository;
    }

    public static void injectOrderRepository(MainActivity instance, RecentLocationsPruner orderRepository) {
        instance.orderRepository = orderRepository;
    }

    public static void injectAddressRepository(MainActivity instance, LocationSaver addressRepository) {
        instance.locationSaver = addressRepository;
    }

    public static void injectZoneRepository(MainActivity instance, UserInfoTask zoneRepository) {
        instance.userInfo = zoneRepository;
    }

    public static void injectAreaRepository(MainActivity instance, DataSources areaRepository) {
        instance.dataSource = areaRepository;
    }
}
