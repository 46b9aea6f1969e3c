/*
 * Writes the given RestaurantService into an AddPhotosFragment's package-private uploadHelper
 * field, replacing any earlier value.
 */
package app.fragments;

import app.config.source.RestaurantService;

public final class StepperDataBinder {
    public static void bindDataManager(AddPhotosFragment dataManager, RestaurantService uploadRepository) {
        dataManager.uploadHelper = uploadRepository;
    }
}
