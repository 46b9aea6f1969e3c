package editprofile;

/**
 * HiltComponentFragment casts its own z4() result to this type to inject PhotoUploadSheet.
 */
public interface ComponentFragmentInjector {
    void injectFragment(PhotoUploadSheet photoUploadSheet);
}
