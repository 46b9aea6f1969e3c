package editprofile;

/**
 * HiltComponentFragment casts its own generatedComponent() result to this type to inject PhotoUploadSheet.
 */
public interface ComponentFragmentInjector {
    void injectFragment(PhotoUploadSheet photoUploadSheet);
}
