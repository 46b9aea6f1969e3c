/*
 * Writes the given RestaurantService into a BranchChooserFragment's package-private
 * branchRepository field, replacing any earlier value.
 */
package app.fragments;

import app.config.source.RestaurantService;

public final class BranchStepperBinder {
    public static void bindDataManager(BranchChooserFragment dataManager, RestaurantService branchRepository) {
        dataManager.branchRepository = branchRepository;
    }
}
