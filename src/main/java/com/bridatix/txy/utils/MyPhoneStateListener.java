/*
 * Pauses a live stream push while a phone call rings or is active, and resumes it when the line
 * goes idle, driven by telephony call-state callbacks.
 */
package com.bridatix.txy.utils;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.tencent.rtmp.TXLivePusher;

import java.lang.ref.WeakReference;

public class MyPhoneStateListener extends PhoneStateListener {
    /**
     * Held weakly so the listener does not keep the pusher alive; once the pusher is collected,
     * call-state changes are ignored.
     */
    WeakReference<TXLivePusher> mPusher;//来电后暂停推流需要

    public MyPhoneStateListener(TXLivePusher pusher) {
        mPusher = new WeakReference<TXLivePusher>(pusher);
    }


    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        TXLivePusher pusher = mPusher.get();
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:  //无电话
                if (pusher != null) {
                    pusher.resumePusher();
                }
                break;

            // Offhook and ringing share the pause branch, so answering a ringing call pauses
            // again.
            case TelephonyManager.CALL_STATE_OFFHOOK:  //来电话接通
            case TelephonyManager.CALL_STATE_RINGING:  //来电话
                if (pusher != null) {
                    pusher.pausePusher();
                }
                break;
        }
    }
}
