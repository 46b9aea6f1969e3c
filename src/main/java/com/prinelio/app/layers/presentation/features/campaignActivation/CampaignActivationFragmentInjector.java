package com.prinelio.app.layers.presentation.features.campaignActivation;

/**
 * Called at most once per UsedBeforeCampaignFragment instance.
 */
public interface CampaignActivationFragmentInjector {
  void inject(UsedBeforeCampaignFragment fragment);
}
