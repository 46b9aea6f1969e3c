package com.prinelio.app.epoxy;

/**
 * A builder interface to generate {@link CustomTextModel} models, setting data using an imperative style
 */
public interface CustomTextModelBuilder {

    /**
     * In CustomTextModel, title sets the model id; text(String) sets the stored text.
     */
    CustomTextModelBuilder paddingHorizontalRes(int paddingHorizontalRes);

    CustomTextModelBuilder title(java.lang.CharSequence title);

    CustomTextModelBuilder textSizeInSP(float textSPInSP);

    CustomTextModelBuilder textFontFamily(java.lang.Integer textFontFamily);

    CustomTextModelBuilder text(String str);
}
