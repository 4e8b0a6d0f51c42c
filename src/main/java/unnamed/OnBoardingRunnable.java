/*
 * Shows the onboarding pop-up over MainActivity's shared drawer layout, then records
 * on_boarding_pop_up as true and commits it so the value persists.
 */
package unnamed;

import activity.userprofile.MainActivity;

public class OnBoardingRunnable implements Runnable {

    public final MainActivity oh;

    public OnBoardingRunnable(MainActivity onboardingHelper) {
        this.oh = onboardingHelper;
    }

    @Override
    public void run() {
        oh.showOnBoardingPopUp(MainActivity.drawerLayout);
        this.oh.preferences.editor.putBoolean("on_boarding_pop_up", true);
        this.oh.preferences.editor.commit();
    }

}
