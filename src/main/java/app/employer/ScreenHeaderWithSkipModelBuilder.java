package app.employer;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Builder for the screen header row with a skip action.
 */
public interface ScreenHeaderWithSkipModelBuilder {

    /**
     * @param id The stable ID of the model.
     */
    ScreenHeaderWithSkipModelBuilder setId(
        CharSequence id);

    ScreenHeaderWithSkipModelBuilder setScreenHeader(
        String screenHeader);

    /**
     * This is invoked on skip. Model equality only records whether the callback is set.
     */
    ScreenHeaderWithSkipModelBuilder setOnSkipClicked(
        Function0<Unit> onSkipClicked);
}
