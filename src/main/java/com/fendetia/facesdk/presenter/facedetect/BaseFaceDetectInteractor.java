/*
 * Base for the face-detect interactors. It holds the activity, the view, the analytics recorder, a
 * Handler for delayed UI tasks and the orientation. Its shared network-error dialog offers retry
 * and back buttons and passes the caller's CallBack to both button listeners.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.mvpview.FaceDetectView;

public abstract class BaseFaceDetectInteractor {

    Activity activity;
    FaceDetectView view;
    /**
     * Created on the constructing thread, so delayed tasks posted through it run on that thread's
     * looper.
     */
    protected Handler mHandler = new Handler();
    public ExperientialAnalytics mEAnalytics;
    boolean isLandscape;


    public BaseFaceDetectInteractor(FaceDetectView view, Activity activity, ExperientialAnalytics
            EAnalytics) {
        this.view = view;
        this.activity = activity;
        this.mEAnalytics = EAnalytics;
        // Read once at construction; prepareFaceImages chooses the landscape or portrait avatar
        // crop from it.
        isLandscape = activity.getResources().getConfiguration().orientation == Configuration
                .ORIENTATION_LANDSCAPE;
    }

    protected void showMessageDialog(final CallBack callBack) {
        AlertDialogUtil.showMessageDialog(activity, MResource.getStringId(activity, "superid_tips_neterror"),
                MResource.getStringId(activity, "superid_action_retry"),
                MResource.getStringId(activity, "superid_action_back"),
                new DialogOkCallback(this, callBack), new CancelDetectListener(this, callBack));
    }

    public interface CallBack {
        void onOK();

        void onCancel();
    }


}
