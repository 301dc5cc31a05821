/*
 * Starts or resumes face capture for group comparison. It marks detection as active, resets sCount
 * and enables the view's start and face-grab flags.
 */
package com.fendetia.facesdk.activity;

class GroupCompareStartTask implements Runnable {
	final Aty_BaseGroupCompare compare;
	GroupCompareStartTask(Aty_BaseGroupCompare c){this.compare = c;}
	@Override
	public void run() {
		if (!compare.isFinishing()){
			compare.mIsFaceDete = true;
			compare.mFacesGroupCompareView.sCount = 0;
			// When there is no thread, only mIsFaceDete and sCount change.
			if (compare.mFacesGroupCompareView.sThread != null) {
				// A live thread is resumed through its flags. A thread that is not alive is
				// started only after the flags are set, so it sees them from its first pass.
				if (compare.mFacesGroupCompareView.sThread.isAlive()) {
					compare.mFacesGroupCompareView.setsIsStart(true);
					compare.mFacesGroupCompareView.mIsGetFaces = true;
					compare.mFacesGroupCompareView.sCount = 0;
				} else {
					compare.mFacesGroupCompareView.setsIsStart(true);
					compare.mFacesGroupCompareView.mIsGetFaces = true;
					compare.mFacesGroupCompareView.sThread.start();
					compare.mFacesGroupCompareView.sCount = 0;
				}
			}

		}
	}

}
