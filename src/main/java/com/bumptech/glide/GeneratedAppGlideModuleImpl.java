package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.prinelio.app.utils.PrinelioGlideModule;

/**
 * The class Glide looks up by name for the app's module, as its annotation processor would write
 * it for PrinelioGlideModule; no processor runs in this build.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final PrinelioGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new PrinelioGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }
}
