/*
 * Supplies a fallback colour, then hands the tracker, its view and the colour to SetupTracker's
 * static revealBackground.
 */
package unnamed;

import activity.userprofile.SetupTracker;

/**
 * Posted on SetupTracker's my_view so it runs after the first layout pass, when the view has its
 * real size and position, and starts the circular reveal of the header color.
 */
public class LayoutReadyRunnable implements Runnable {
    public final SetupTracker tracker;

    public LayoutReadyRunnable(SetupTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        String color = tracker.headerColor;
        // A null or blank stored color reveals the same plain green the header falls back to.
        if (color == null || color.trim().equals("")) {
            color = "#00ff00";
        }
        // Called with the tracker and its own view; by the time this runs, the view has been laid
        // out.
        SetupTracker.revealBackground(tracker, tracker.myView, color);
    }
}
