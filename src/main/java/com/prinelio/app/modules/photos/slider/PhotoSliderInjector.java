package com.prinelio.app.modules.photos.slider;

/**
 * Implemented by the activity component; PhotoSliderBaseActivity calls it once per PhotoSliderActivity.
 */
public interface PhotoSliderInjector {
    void injectPhotoSliderActivity(PhotoSliderActivity activity);
}
