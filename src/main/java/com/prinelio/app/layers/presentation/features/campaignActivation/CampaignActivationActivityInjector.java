/*
 * Inject entry point that CampaignActivationBaseActivity casts its component to, for
 * CampaignActivationActivity.
 */
package com.prinelio.app.layers.presentation.features.campaignActivation;

public interface CampaignActivationActivityInjector {
  void inject(CampaignActivationActivity activity);
}
