/*
 * Runs the normal face-data fetch. getCommonEmotion crops the captured face image into a saved
 * avatar. It then requests face attributes with the cached access token if there is one, or
 * otherwise with the app token, device_id and position. The callbacks end the activity with result
 * codes. Failure 1006 shows a retry dialog whose retry fetches a new app token and runs
 * getCommonEmotion again. isLand, set by setIsLand, picks the crop routine.
 */
package com.fendetia.facesdk.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.mvpview.NormalFaceDetectView;
import com.fendetia.facesdk.net.MsdkAppGetAttributes;
import com.fendetia.facesdk.net.MsdkGetAttributes;

public class NormalFaceDetectPresenter {

    NormalFaceDetectView view;
    Activity activity;
    /**
     * Shared with NormalGetAttributesFail, which uses it to delay the frozen-account exit by 500
     * ms.
     */
    Handler mHandler = new Handler();
    boolean isLand;

    public NormalFaceDetectPresenter(Activity activity, NormalFaceDetectView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * App-level request, used only when no access_token is cached. It sends the cached app token,
     * device_id and position with the face file.
     */
    private void fetchAppAttributes() {
        new MsdkAppGetAttributes(activity, Cache.getCached(activity, "app_token"), Cache.getCached(activity,
                "device_id"), view.getFile(), "none", Cache.getCached(activity, "position"),
                        new NormalAppAttributesSuccess(this),
                new NormalAppAttributesFail(this));
    }

    /**
     * User-level request. The app token comes from the view, which AppTokenRetrySuccess updates
     * after a retry.
     */
    private void fetchAttributes() {
        new MsdkGetAttributes(activity, view.getAppToken(), Cache.getCached(activity, "access_token"),
                view.getFile(), "none", null, new NormalGetAttributesSuccess(this),
                new NormalGetAttributesFail
                        (this));
    }

    public void getCommonEmotion() {

        //照片裁切
        Bitmap photoBmp = SuperIDUtils.getBitmapByPath(activity, SDKConfig.TEMP_PATH + "/face.bin");

        // Landscape captures use the separate clipLandFaceAvatar crop. Both branches save the
        // result as faceavatar with the value 80.
        if(isLand){
            SuperIDUtils.saveBitmap(SuperIDUtils.clipLandFaceAvatar(activity, photoBmp), "faceavatar", 80);
        }else {
            SuperIDUtils.saveBitmap(SuperIDUtils.clipFaceAvatar(activity, photoBmp), "faceavatar", 80);
        }



        // The source bitmap is recycled once the clipped copy is saved, and it is not used again
        // below.
        photoBmp.recycle();


        // An empty cached access_token selects the app-level request instead of the user-level
        // one.
        if (!Cache.getCached(activity, "access_token").equals("")) {
            fetchAttributes();
        } else {
            fetchAppAttributes();
        }

    }

    final void showNetErrorDialog() {
        if (!activity.isFinishing()) {
            AlertDialogUtil.showMessageDialog(activity, MResource.getStringId(activity, "superid_tips_neterror"), MResource
                            .getStringId(activity, "superid_action_retry"), MResource.getStringId(activity, "superid_action_back"),
                    new NetErrorRetryListener(this), new NormalFaceCancelListener(this));
        }

    }

    public void setIsLand(boolean isLand){
        this.isLand = isLand;
    }

}
