/*
 * Display contract for the home screen: messages, an empty state, dynamic tabs, a compact basket
 * and snackbars, plus the loading and error views it extends.
 */
package com.prinelio.app.layers.presentation.features.home;

import com.prinelio.app.layers.entities.basket.domain.BasketCompactData;
import com.prinelio.app.layers.entities.home.DynamicTabsConfig;

import app.loading.LoadingView;
import app.presenter.LoadingErrorView;

public interface HomeView extends LoadingErrorView, LoadingView {
    void showMessage(String title, String message);

    void showEmptyState();

    void showTabs(DynamicTabsConfig config);

    void hideTabs();

    void showBasket(BasketCompactData basket);

    void showSnackbar(String message, boolean isHomeUpdated, boolean showOpenBasket);

    void onRetry();
}
