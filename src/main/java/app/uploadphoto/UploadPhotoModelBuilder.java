/*
 * Chainable setter contract for an upload-photo row model: id, title, image resource and click
 * callback, each returning the builder.
 */
package app.uploadphoto;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface UploadPhotoModelBuilder {

    UploadPhotoModelBuilder setIdString(CharSequence id);

    UploadPhotoModelBuilder setTitle(String title);

    UploadPhotoModelBuilder setResource(int imageRes);

    UploadPhotoModelBuilder setPhotoClickListener(Function0<Unit> onItemClick);

}
