/*
 * Opens the registration view for the manager's phone once the 800 ms delay ends, unless the
 * activity is finishing by then.
 */
package com.fendetia.facesdk.presenter.facedetect;

class ShowRegistViewTask implements Runnable {

    final AuthorizedSuccessHandler handler;

    ShowRegistViewTask(AuthorizedSuccessHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!handler.manager.activity.isFinishing()) {
            // An empty phone becomes null, both on the manager and for the view.
            if (handler.manager.phone.equals("")) {
                handler.manager.phone = null;
            }
            handler.manager.view.showRegistView(handler.manager.phone);
        }
    }
}
