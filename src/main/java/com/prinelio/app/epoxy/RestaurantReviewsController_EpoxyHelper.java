/*
 * Keeps the two auto models of RestaurantReviewsController, progressBar and emptyView. Each
 * resetAutoModels first checks that the controller fields still hold the exact instances handed
 * out last time, with ids -1 and -2. It then puts fresh models in place, stages them to the
 * controller, and saves them for the next check.
 */
package com.prinelio.app.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

public class RestaurantReviewsController_EpoxyHelper extends ControllerHelper<RestaurantReviewsController> {
  private final RestaurantReviewsController controller;

  private EpoxyModel progressBar;

  private EpoxyModel emptyView;

  public RestaurantReviewsController_EpoxyHelper(RestaurantReviewsController controller) {
    this.controller = controller;
  }

  private void saveModelsForNextValidation() {
    progressBar = controller.progressBar;

    emptyView = controller.emptyView;

  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(progressBar, controller.progressBar, "progressBar", -1);

    validateSameModel(emptyView, controller.emptyView, "emptyView", -2);

    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel originalModel, EpoxyModel newModel,
      String modelName, int id) {
    // Compares by identity, not equals, so any reassignment of the field fails, even to an equal
    // model. The saved fields start null, so on the first call this passes only while the
    // controller fields are also null.
    if (originalModel != newModel) {
      throw new IllegalStateException(
          "Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller
              .getClass()
              .getSimpleName() + "#" + modelName + ")");
    } else if (newModel != null && newModel.id() != id) {
      throw new IllegalStateException(
          "Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. ("
              + controller.getClass().getSimpleName() + "#" + modelName + ")");

    }
  }

  @Override
  public void resetAutoModels() {
    // Must run before the fields are replaced; otherwise it would compare the new models with
    // themselves.
    validateModelsHaveNotChanged();
    controller.progressBar = new ProgressBarModel(
        );
    controller.progressBar.id(-1) ;
    // Stages the model so it is built for this controller without being added yet; the controller
    // still decides whether to add it.
    setControllerToStageTo(controller.progressBar, controller);
    controller.emptyView = new EmptyViewModel(
        );
    controller.emptyView.id(-2) ;
    setControllerToStageTo(controller.emptyView, controller);
    saveModelsForNextValidation();
  }
}
