/*
 * Keeps the single auto model of UserYumsController, its header, with id -1. Each resetAutoModels
 * checks that the controller still holds the instance handed out last time with that id. It then
 * replaces it with a fresh, staged header and saves the new one for the next check. The field must
 * not be assigned or re-identified by the controller's own code.
 */
package com.prinelio.app.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

public class UserYumsController_EpoxyHelper extends ControllerHelper<UserYumsController> {
  private final UserYumsController controller;

  private EpoxyModel header;

  public UserYumsController_EpoxyHelper(UserYumsController controller) {
    this.controller = controller;
  }

  private void saveModelsForNextValidation() {
    header = controller.header;

  }

  private void validateModelsHaveNotChanged() {
    // The id here must match the one set in resetAutoModels, or every build after the first would
    // fail.
    validateSameModel(header, controller.header, "header", -1);

    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel originalModel, EpoxyModel newModel,
      String modelName, int id) {
    // Identity, not equals: assigning even an equal model to the field throws. The saved field
    // starts null, so the first call passes only while the controller field is also null.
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
    // Runs against the previous build's header before it is replaced.
    validateModelsHaveNotChanged();
    controller.header = new HeaderEpoxyModel(
        );
    controller.header.id(-1) ;
    // Staged to this controller but not added; adding it is up to buildModels.
    setControllerToStageTo(controller.header, controller);
    saveModelsForNextValidation();
  }
}
