/*
 * Shows a farewell layout, then after 2000 ms on the main thread calls finishAffinity, closing
 * this activity and those below it in the task with the same affinity; Back does the same at once.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import app.ui.callbacks.FullScreenActivity;

/**
 * Thanks the user, then closes every screen of the app's task.
 */
public class MCT_Activity_Exit extends FullScreenActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mct_activity_exit);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAffinity();
            }
        }, 2000);
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
