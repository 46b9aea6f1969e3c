/*
 * Inject entry point that CampaignDialogBaseFragment casts its component to, for
 * PendingCampaignFragment.
 */
package com.prinelio.app.layers.presentation.features.campaignActivation;

public interface CampaignDialogInjector {
  void inject(PendingCampaignFragment fragment);
}
