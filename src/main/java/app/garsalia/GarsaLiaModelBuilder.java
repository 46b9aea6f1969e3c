/*
 * Chainable setter contract for a dish-feedback row model: listener, id, dish uuid, dish title and
 * feedback status, each returning the builder.
 */
package app.garsalia;

import com.prinelio.app.layers.entities.order.feedback.domain.FeedbackStatus;

public interface GarsaLiaModelBuilder {

    GarsaLiaModelBuilder listener(GarsaLiaListener garsaLiaListener);

    GarsaLiaModelBuilder setIdString(CharSequence id);

    GarsaLiaModelBuilder dishUuid(String dishUuid);

    GarsaLiaModelBuilder dishTitle(String dishTitle);

    GarsaLiaModelBuilder feedbackStatus(FeedbackStatus feedbackStatus1);
}
