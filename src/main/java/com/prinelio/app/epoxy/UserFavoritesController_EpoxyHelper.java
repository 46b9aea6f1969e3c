/*
 * Keeps the three auto models of UserFavoritesController: progressBar, emptyView and header. Each
 * resetAutoModels first checks that the controller fields still hold the instances handed out last
 * time, with ids -1, -2 and -3. It then replaces them with fresh, staged models and saves those
 * for the next check. The fixed negative ids keep the auto models apart from each other.
 */
package com.prinelio.app.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

public class UserFavoritesController_EpoxyHelper extends ControllerHelper<UserFavoritesController> {
  private final UserFavoritesController controller;

  private EpoxyModel progressBar;

  private EpoxyModel emptyView;

  private EpoxyModel header;

  public UserFavoritesController_EpoxyHelper(UserFavoritesController controller) {
    this.controller = controller;
  }

  private void saveModelsForNextValidation() {
    progressBar = controller.progressBar;

    emptyView = controller.emptyView;

    header = controller.header;

  }

  private void validateModelsHaveNotChanged() {
    // Order matters only for which error is reported first; every field must pass before the hash
    // check runs.
    validateSameModel(progressBar, controller.progressBar, "progressBar", -1);

    validateSameModel(emptyView, controller.emptyView, "emptyView", -2);

    validateSameModel(header, controller.header, "header", -3);

    // Also checks the hash codes Epoxy recorded when models were added, catching changes made
    // after addTo.
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel originalModel, EpoxyModel newModel,
      String modelName, int id) {
    // Identity comparison, so reassigning a field fails even with an equal model. The saved fields
    // start null, so the first call passes only if the controller fields are also null.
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
    // Checks the models from the last build before they are discarded; running it after
    // replacement would compare each new model with itself.
    validateModelsHaveNotChanged();
    controller.progressBar = new ProgressBarModel(
        );
    controller.progressBar.id(-1) ;
    setControllerToStageTo(controller.progressBar, controller);
    controller.emptyView = new EmptyViewModel(
        );
    controller.emptyView.id(-2) ;
    setControllerToStageTo(controller.emptyView, controller);
    controller.header = new HeaderEpoxyModel(
        );
    controller.header.id(-3) ;
    // Staging builds the model for this controller; it appears only if buildModels adds it.
    setControllerToStageTo(controller.header, controller);
    // Saving last means the next check compares against exactly these instances.
    saveModelsForNextValidation();
  }
}
