package editprofile;

/**
 * HiltViewBindingFragment casts componentProvider.generatedComponent() to this type before injecting.
 */
public interface FragmentInjector {
    void injectFragment(EditProfileFragment editProfileFragment);
}
