/*
 * Presenter contract for a restaurant search tied to a selected zone and area. It exposes the
 * current zone and area alongside an eleven-parameter search call.
 */
package app.presenter;

import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.Zone;

public interface LocationView3 extends BasePresenter {

    void searchRestaurants(String searchQuery, int page, Boolean isOpen,
                                int sort, Boolean deliveryAddress, Boolean pickup, Boolean deliveryArea,
                                String deliveryFees, String isNew, String deliveryOrderArea, int areaOrCity);

    Zone getSelectedZone();

    Area getSelectedArea();
}
