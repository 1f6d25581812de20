/*
 * Receives the result of a needs submission for OnekeyConfirmActivity. A failure shows a
 * server-connection toast. A success casts the payload to a boolean, stores it in the activity and
 * posts message 1 for true or 2 for false to the activity's handler, which shows the matching
 * dialog.
 */
package com.elbevia.hardware.activity.need.todeclare;

import app.hardware.core.util.AppUtil;

import com.elbevia.hardware.R;
import com.elbevia.hardware.netapi.ResponseData;

public class SubmitCallback extends ResponseData {

    public final OnekeyConfirmActivity activity;

    public SubmitCallback(OnekeyConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure(Throwable throwable, boolean b) {
        AppUtil.showToast(activity, Integer.valueOf(R.string.connect_server_error));
    }

    @Override
    public void onSuccees(Object object) {
        // The payload must be a Boolean; any other type makes this cast throw.
        activity.uploadSucceeded = (boolean) object;
        if(activity.uploadSucceeded){
            activity.handler.obtainMessage(1).sendToTarget();
        }else{
            activity.handler.obtainMessage(2).sendToTarget();
        }
    }
}
