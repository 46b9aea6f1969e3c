package app.uploadphoto;

import ht.v_2;

import tt.a_2;

/**
 * Fluent setters for one upload photo option row, each returning the builder for chaining.
 */
public interface UploadPhotoModelBuilder {

    UploadPhotoModelBuilder setIdString(CharSequence id);

    UploadPhotoModelBuilder setTitle(String title);

    UploadPhotoModelBuilder setResource(int imageRes);

    UploadPhotoModelBuilder setPhotoClickListener(a_2<v_2> onItemClick);

}
