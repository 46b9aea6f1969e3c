package editprofile;

/**
 * HiltViewBindingFragment casts componentProvider.z4() to this type before injecting.
 */
public interface FragmentInjector {
    void injectFragment(EditProfileFragment editProfileFragment);
}
