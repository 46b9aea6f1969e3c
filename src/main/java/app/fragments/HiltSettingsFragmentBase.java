package app.fragments;

/**
 * Base of the dine-out tag pages. Their presenter is injected (the component's
 * OnOrderListenerRegistrar), so the dine-out presenter factory is not run here; the tags are
 * reloaded on each resume when the page asks for it.
 */
abstract class HiltSettingsFragmentBase extends DineoutDiscoveryFragment {

    protected boolean shouldReloadAllTags;

    @Override
    protected void createPresenter() {
    }

    protected void onResumeRefresh() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeRefresh();
    }
}
