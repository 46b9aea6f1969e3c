/*
 * Keeps the featured header model of RestaurantPhotosController under the controller's control.
 * Before each build, resetAutoModels checks that the field still holds the model installed last
 * time with id -1, then installs a fresh FeaturedPhotosHeaderEpoxyModel with id -1, stages it to
 * the controller, and saves it for the next check.
 */
package com.prinelio.app.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

public class RestaurantPhotosController_EpoxyHelper extends ControllerHelper<RestaurantPhotosController> {
  private final RestaurantPhotosController controller;

  private EpoxyModel featuresPhotosHeaderModel;

  public RestaurantPhotosController_EpoxyHelper(RestaurantPhotosController controller) {
    this.controller = controller;
  }

  private void saveModelsForNextValidation() {
    featuresPhotosHeaderModel = controller.featuresPhotosHeaderModel;
  }

  private void validateModelsHaveNotChanged() {
    // Every installed header gets id -1, so any other id means it was changed by hand; the second
    // call has the library check that models already added were not changed.
    validateSameModel(featuresPhotosHeaderModel, controller.featuresPhotosHeaderModel, "featuresPhotosHeaderModel", -1);

    validateModelHashCodesHaveNotChanged(controller);
  }

  @Override
  public void resetAutoModels() {
    // On the first call the saved field and the controller field are both null, so the check
    // passes.
    validateModelsHaveNotChanged();

    controller.featuresPhotosHeaderModel = new FeaturedPhotosHeaderEpoxyModel();
    controller.featuresPhotosHeaderModel.id(-1L);
    setControllerToStageTo(controller.featuresPhotosHeaderModel, controller);

    saveModelsForNextValidation();
  }

  private void validateSameModel(EpoxyModel previousModel, EpoxyModel model,
      String modelName, int position) {
    if (previousModel != model) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + "#" + modelName + ")");
    } else {
      // id() returns a long, and the int position is widened, so -1 compares as -1L.
      if (model != null && model.id() != position) {
        throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. ("
            + controller.getClass().getSimpleName() + "#" + modelName + ")");
      }
    }
  }
}
