/*
 * Handles a failed hack-detection request by the error_code in its JSON result. Code 1023 shows
 * the hack-detect tip with the failure image, hides loading and restarts detection after 500 ms.
 * Other codes record an event and offer the network-error dialog, unless the activity is
 * finishing.
 */
package com.fendetia.facesdk.presenter.facedetect;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkHackDetect;

import org.json.JSONObject;

class HackDetectFailHandler implements MsdkHackDetect.FailCallback {

    final SuperIDAccountManager manager;

    HackDetectFailHandler(SuperIDAccountManager manager) {

        this.manager = manager;
    }

    @Override
    public void onFail(JSONObject result) {
        // optInt yields 0 when error_code is absent, so such a result takes the default branch.
        switch (result.optInt("error_code")) {
            case 1023:
                manager.mEAnalytics.addEvent("414");
                manager.view.showLoadingNext(manager.activity.getString(MResource.getStringId(manager
                        .activity, "superid_need_hack_detect")), manager.view.getLoadingView()
                        .mResAlertFailImg);
                manager.view.hideLoading(true);
                manager.mHandler.postDelayed(new ReDetectTask(this), 500);
                break;
            default:
                manager.mEAnalytics.addEvent("410");
                if (!manager.activity.isFinishing()) {
                    manager.showMessageDialog(new HackDetectRetryCallBack(this));
                }
                break;
        }

    }
}
