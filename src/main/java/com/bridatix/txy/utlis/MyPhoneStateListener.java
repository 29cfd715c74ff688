/*
 * Pauses a TXLivePusher while a phone call is ringing or in progress and resumes it when the line
 * goes idle, holding the pusher only through a weak reference.
 */
package com.bridatix.txy.utlis;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.tencent.rtmp.TXLivePusher;

import java.lang.ref.WeakReference;

public class MyPhoneStateListener extends PhoneStateListener {
    WeakReference<TXLivePusher> mPusher;
    public MyPhoneStateListener (TXLivePusher pusher) {
        // The weak reference lets the pusher be collected while this listener is still registered;
        // after that, get() returns null and every state change is ignored.
        mPusher = new WeakReference<TXLivePusher>(pusher);
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        TXLivePusher pusher = mPusher.get();
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:  //自由状态
                if (pusher != null) {
                    pusher.resumePusher();
                }
                break;
            // Ringing and off-hook both pause, so an answered call keeps the stream paused until
            // the line returns to idle.
            case TelephonyManager.CALL_STATE_RINGING:  //来电状态
                if (pusher != null) {
                    pusher.pausePusher();
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:  //电话中
                if (pusher != null) {
                    pusher.pausePusher();
                }
                break;
            default:
                break;
        }
    }
}
