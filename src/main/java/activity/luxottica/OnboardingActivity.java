/*
 * Shows a full-screen onboarding carousel without a title bar, made of three image pages with a
 * circle page indicator, and a Skip button that opens the login screen and closes this one. The
 * pager, indicator and button are wired in onCreate. Page changes go to OnboardingPageListener,
 * which is given the button.
 */
package activity.luxottica;

import activity.userprofile.LoginActivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.root.cerra_rewards.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.OnboardingPageListener;
import unnamed.OnboardingPagerAdapter;

import utils.BaseActivity;

public class OnboardingActivity extends BaseActivity implements View.OnClickListener
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_onboarding);

        ViewPager pager = findViewById(R.id.viewPagerOnboarding);

        CirclePageIndicator indicator = findViewById(R.id.pageIndicatorOnboarding);

        Button btn = (Button) findViewById(R.id.btnSkip);

        btn.setOnClickListener(this);

        // The cast assumes the button's background is a shape drawable. The stroke, fill and
        // radius below restyle it in code, and the text uses the same hex colour as the stroke.
        GradientDrawable drawable = (GradientDrawable) btn.getBackground();

        drawable.setStroke(5, Color.parseColor("#09539B"));

        drawable.setColor(Color.WHITE);

        drawable.setCornerRadius(100);

        btn.setTextColor(Color.parseColor("#09539B"));

        OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(getSupportFragmentManager(),
                new ArrayList<>(Arrays.asList(R.drawable.onboarding_1, R.drawable.onboarding_2, R.drawable.onboarding_3)));

        pager.setAdapter(adapter);

        // The indicator reads its page count from the pager, so the adapter must be set first.
        indicator.setViewPager(pager);

        indicator.setSnap(true);

        // Listen for page changes
        pager.addOnPageChangeListener(new OnboardingPageListener(this, btn));
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnSkip:

                Intent i = new Intent(this,LoginActivity.class);

                getIntent();

                getIntent();

                startActivity(i);

                // Finishing keeps Back from returning to onboarding once login opens.
                finish();

                break;
        }
    }
}
