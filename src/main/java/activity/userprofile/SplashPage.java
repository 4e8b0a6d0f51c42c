/*
 * Shows a splash for one second, then opens OnboardingActivity and finishes itself so that Back
 * does not return to it.
 */
package activity.userprofile;

import activity.luxottica.OnboardingActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.SharedDatabase;

public class SplashPage extends AppCompatActivity {

    public SharedDatabase sharedDatabase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedDatabase = new SharedDatabase(SplashPage.this);

        int SPLASH_TIME_OUT = 1 * 1000;       // Splash Time Out 1 second
        // The no-argument Handler binds to the looper of the current thread, which is the main
        // thread in onCreate, so the Intent is started on the UI thread.
        new Handler().postDelayed(() -> {

            Intent i;
            i = new Intent(getApplicationContext(), OnboardingActivity.class);
            startActivity(i);

            // close this activity
            finish();

        }, SPLASH_TIME_OUT);
    }
}
