/*
 * Runs a face tracker over NV21 camera frames and maps each face's box and landmark points into
 * display coordinates. getInstance builds the object, and it creates the tracker only when
 * SuperIDUtils.appActionRight grants "canUseCoreFaceSDK". checkFace picks a track direction from
 * the camera angle, facing and scan mode, calls trackNV21, and passes each result through
 * alignToCamera, which rotates it by angle and mirrors front-camera results with flipVertical
 * before it is wrapped as SuperIdFace. The tracker is static and shared, and destroyCheck nulls
 * it, so the next getInstance builds a fresh instance and tracker.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.hardware.Camera;

import com.matrixcv.androidapi.face.FaceRect;
import com.matrixcv.androidapi.face.FaceTrackerBase;
import com.matrixcv.androidapi.face.Multitrack;

import java.util.ArrayList;

public class SuperIdFaceCheck {
    /**
     * Shared by all instances. It stays null while the permission check fails and again after
     * destroyCheck, and while it is null checkFace returns an empty list.
     */
    private static FaceTrackerBase tracker = null;
    private static SuperIdFaceCheck instance = null;

    /**
     * These are passed to Multitrack and reused as the bounds in every coordinate mapping below.
     */
    private final static int FRAME_HEIGHT = 640;
    private final static int FRAME_WIDTH = 480;

    private SuperIdFaceCheck(Context context) {
        if (SuperIdFaceCheck.tracker == null) {
            if(SuperIDUtils.appActionRight(context,"canUseCoreFaceSDK")) {
                SuperIdFaceCheck.tracker = new Multitrack(FRAME_HEIGHT, FRAME_WIDTH);
            }
        }
    }

    /**
     * Mirrors the box's top and bottom about 640, swapping them so top stays above bottom, and
     * mirrors each point's y about 480 for angles 0 and 180 or about 640 otherwise. For example,
     * top 100 and bottom 300 become top 340 and bottom 540; x values are untouched.
     */
    private void flipVertical(FaceRect faceRect,int cameraAngle) {
        int temp = faceRect.bound.top;
        faceRect.bound.top = FRAME_HEIGHT - faceRect.bound.bottom;
        faceRect.bound.bottom = FRAME_HEIGHT - temp;

        int height = (cameraAngle == 0 || cameraAngle == 180) ? FRAME_WIDTH : FRAME_HEIGHT;
        for (int i = 0; i < faceRect.point.length; i++) {
            faceRect.point[i].y = height - faceRect.point[i].y;
        }
    }

    /**
     * Changes faceRect in place. Angle 270 uses the tracker library's rotation, 90 uses this
     * package's Utils, and 180 and 0 pick different Utils calls by camera facing. At 0 a back
     * camera gets no change, and other angles skip rotation.
     */
    private void alignToCamera(FaceRect faceRect,int cameraAngle,int openedCamera){
        DebugMode.debug(">>>cameraInfo>>>" + cameraAngle +">>>openedCamera=>>>" + openedCamera);
        if (cameraAngle == 270) {
            faceRect.bound = com.matrixcv.androidapi.face.Utils.RotateDeg270(faceRect.bound, FRAME_HEIGHT, FRAME_WIDTH);
            for (int i = 0; i < faceRect.point.length; i++) {
                faceRect.point[i] = com.matrixcv.androidapi.face.Utils.RotateDeg270(faceRect.point[i], FRAME_HEIGHT, FRAME_WIDTH);
            }
        } else if (cameraAngle == 180) {
            // For the front camera at 180 only the box is shifted; the points are changed later,
            // only by flipVertical.
            if (openedCamera == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                faceRect.bound = com.fendetia.facesdk.common.Utils.roateDeg180(faceRect.bound, FRAME_HEIGHT, FRAME_WIDTH);
            } else {
                faceRect.bound = com.fendetia.facesdk.common.Utils.roteAfterDeg180(faceRect.bound, FRAME_HEIGHT, FRAME_WIDTH);
                for (int i = 0; i < faceRect.point.length; i++) {
                    faceRect.point[i] = com.fendetia.facesdk.common.Utils.RoteDeg180(faceRect.point[i],
                            FRAME_HEIGHT, FRAME_WIDTH);
                }
            }
        } else if (cameraAngle == 0) {
            if (openedCamera == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                faceRect.bound = com.fendetia.facesdk.common.Utils.roateDeg0(faceRect.bound, FRAME_HEIGHT, FRAME_WIDTH);
                for (int i = 0; i < faceRect.point.length; i++) {
                    faceRect.point[i] = com.fendetia.facesdk.common.Utils.RotateDeg0(faceRect.point[i],
                            FRAME_HEIGHT, FRAME_WIDTH);
                }
            }
        } else if (cameraAngle == 90) {
            faceRect.bound = com.fendetia.facesdk.common.Utils.RotateDeg90(faceRect.bound, FRAME_HEIGHT, FRAME_WIDTH);
            for (int i = 0; i < faceRect.point.length; i++) {
                faceRect.point[i] = com.fendetia.facesdk.common.Utils.RotateDeg90(faceRect.point[i],
                        FRAME_HEIGHT, FRAME_WIDTH);
            }
        }
        // Runs after the angle-specific rotation, so the mirroring acts on already rotated
        // coordinates.
        if (openedCamera == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            flipVertical(faceRect,cameraAngle);
        }
    }

    /**
     * Builds a new instance whenever the tracker is null, so a refused permission is checked again
     * on each call and destroyCheck is undone on the next call.
     */
    public static SuperIdFaceCheck getInstance(Context context) {
        if ((SuperIdFaceCheck.instance == null) || (tracker == null)) {
            SuperIdFaceCheck.instance = new SuperIdFaceCheck(context);
        }
        return SuperIdFaceCheck.instance;
    }

    public ArrayList checkFace(byte[] data,int openedCamera,int cameraAngle,int scanMode){
        ArrayList faceResultList = new ArrayList();
        if(tracker != null) {
            // Angle 270 gives direction 1 and angle 180 gives 2. Any other angle uses scanMode,
            // with bit 2 toggled for the front camera when scanMode's low bit is set. For example,
            // front camera with scanMode 1 gives 1 ^ 2 = 3, and scanMode 3 gives 1.
            int trackDirection = 1;
            if (cameraAngle == 270) {
                trackDirection = 1;
            }else if(cameraAngle == 180) {
                trackDirection = 2;
            }else {
                trackDirection = scanMode;
                if(openedCamera == Camera.CameraInfo.CAMERA_FACING_FRONT && (scanMode&0x1) == 0x1){
                    trackDirection = trackDirection ^ 0x2;
                }
            }
            // A null result leaves the list empty. Each FaceRect is changed in place and then
            // wrapped, so the list holds the mapped coordinates.
            FaceRect[] faceInfo = tracker.trackNV21(data, trackDirection);
            if ( faceInfo != null ){
                for(FaceRect faceRect:faceInfo){
                    alignToCamera(faceRect,cameraAngle,openedCamera);
                    faceResultList.add(new SuperIdFace(faceRect.point,faceRect.bound));
                }
            }
        } else{
            // Without the tracker the only trace is this debug message about missing permission,
            // and the caller receives an empty list.
            DebugMode.debug("缺少权限！");
        }
        return faceResultList;
    }

    /**
     * Clears the static tracker for every holder. The cached instance stays, but getInstance
     * replaces it on its next call.
     */
    public void destroyCheck(){
        tracker = null;
    }

}
