// Stand-in for Play Core's dialog wrapper activity, which cannot run here: there is no Play Store
// to show the in-app review card, so it reports the flow as finished at once and closes.
package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Stand-in of the activity that hosts a Play dialog: it hands "result_receiver" the result, as
 * Play does once its card is dismissed, and finishes without showing anything.
 */
public class PlayCoreDialogWrapperActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        if (receiver != null) {
            receiver.send(RESULT_OK, new Bundle());
        }
        finish();
    }
}
