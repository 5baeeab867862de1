/*
 * Runnable posted by TraitShareBridge.actionShareTrait that shows the trait share dialog fragment
 * on the UI thread. It reuses a fragment already registered under the class-name tag and builds a
 * new one with the auth token and trait id only when none exists. It then always attaches the
 * bridge's ShareDialog as listener, and shows the fragment only if it is not already added, so
 * repeated calls do not stack dialogs.
 */
package com.nc.homesecondary.ui.h5.jsbridge;

import com.nc.homesecondary.ui.h5.share.ShareTraitDialogFragment;

class ShareTraitTask implements Runnable {

    final TraitShareBridge shareTraitBridge;
    final String authToken;
    final String traitId;

    ShareTraitTask(TraitShareBridge shareTraitBridge, String authToken, String traitId) {
        this.shareTraitBridge = shareTraitBridge;
        this.authToken = authToken;
        this.traitId = traitId;
    }

    @Override
    public void run() {
        ShareTraitDialogFragment fragment = (ShareTraitDialogFragment) shareTraitBridge.getFragment().getActivity().getSupportFragmentManager().findFragmentByTag(ShareTraitDialogFragment.class.getName());
        if (fragment == null) {
            fragment = new ShareTraitDialogFragment();
            fragment.setArguments(ShareTraitDialogFragment.newArguments(authToken, traitId));
        }

        fragment.setShareListener(shareTraitBridge.getShareDialog());

        if (!fragment.isAdded()) {
            fragment.show(shareTraitBridge.getFragment().getActivity().getSupportFragmentManager(), ShareTraitDialogFragment.class.getName());
        }
    }
}
