/*
 * Maps failures of the app-token attribute request. 1006 opens the retry dialog, 1016 ends with
 * result 117, and any other code ends the activity with that code as its result.
 */
package com.fendetia.facesdk.presenter;

import com.fendetia.facesdk.net.MsdkAppGetAttributes;

class NormalAppAttributesFail implements MsdkAppGetAttributes.FailCallback {

    final NormalFaceDetectPresenter presenter;

    NormalAppAttributesFail(NormalFaceDetectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFail(int resultCode) {
        switch (resultCode) {
            case 1006:
                presenter.showNetErrorDialog();
                break;
            case 1016:
                presenter.activity.setResult(117);
                presenter.activity.finish();
                break;
            default:
                // For example, failure code 1011 becomes activity result 1011.
                presenter.activity.setResult(resultCode);
                presenter.activity.finish();
                break;
        }
    }
}
