package app.groups;

public interface GroupsDialogInjector {
    /**
     * Called at most once per fragment instance, from BaseBindingFragment.injectFragment.
     */
    void inject(final GroupsWalkthroughDialog dialog);
}
