/*
 * Keeps the two auto models of UsersFollowsController: progressBar with id -1 and titleHeader with
 * id -2. Each resetAutoModels checks that the controller fields still hold the instances handed
 * out last time with those ids. It then puts fresh, staged models in place and saves them for the
 * next check.
 */
package com.prinelio.app.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

public class UsersFollowsController_EpoxyHelper extends ControllerHelper<UsersFollowsController> {
  private final UsersFollowsController controller;

  private EpoxyModel progressBar;

  private EpoxyModel titleHeader;

  public UsersFollowsController_EpoxyHelper(UsersFollowsController controller) {
    this.controller = controller;
  }

  private void saveModelsForNextValidation() {
    progressBar = controller.progressBar;

    titleHeader = controller.titleHeader;

  }

  private void validateModelsHaveNotChanged() {
    // The ids checked here must match those set in resetAutoModels.
    validateSameModel(progressBar, controller.progressBar, "progressBar", -1);

    validateSameModel(titleHeader, controller.titleHeader, "titleHeader", -2);

    // Also checks the hash codes Epoxy recorded at add time, catching setters called after addTo.
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel originalModel, EpoxyModel newModel,
      String modelName, int id) {
    // Identity, not equals, so reassigning the field fails even with an equal model. The saved
    // fields start null, so the first call passes only if the controller fields are also null.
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
    // Must run before replacement, since it checks the models the previous build used.
    validateModelsHaveNotChanged();
    controller.progressBar = new ProgressBarModel(
        );
    controller.progressBar.id(-1) ;
    setControllerToStageTo(controller.progressBar, controller);
    controller.titleHeader = new TitleHeaderModel(
        );
    controller.titleHeader.id(-2) ;
    setControllerToStageTo(controller.titleHeader, controller);
    // Saved last so the next check compares against exactly these new instances.
    saveModelsForNextValidation();
  }
}
