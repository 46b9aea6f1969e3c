package app.garsalia;

import com.prinelio.app.layers.entities.order.feedback.domain.FeedbackStatus;

/**
 * Fluent setters for one dish feedback row; each returns the builder so calls can be chained.
 */
public interface GarsaLiaModelBuilder {

    GarsaLiaModelBuilder setGarsaLiaListener(GarsaLiaListener garsaLiaListener);

    GarsaLiaModelBuilder setIdString(CharSequence id);

    GarsaLiaModelBuilder setDishUuid(String dishUuid);

    GarsaLiaModelBuilder setDishTitle(String dishTitle);

    GarsaLiaModelBuilder setFeedbackStatus(FeedbackStatus feedbackStatus1);
}
