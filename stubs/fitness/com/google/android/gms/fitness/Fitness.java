// Stand-in for Google Fit's entry point (play-services-fitness, not served here): the recording
// client, which keeps the step subscriptions of this device, and the history client, which reports
// the steps this device counted.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {
    private Fitness() {
    }

    /** The recording client of this device (one per process, as Fit keeps one subscription list). */
    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        // The context and account are ignored; Fit keeps data per signed-in account.
        return RecordingClient.DEVICE;
    }

    /** The history client of this device. */
    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return HistoryClient.DEVICE;
    }
}
