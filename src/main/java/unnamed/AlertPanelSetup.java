/*
 * Runnable that calls AlertController.manageScrollIndicators with the controller's list view and
 * the two views captured at construction. Because it reads mListView only when run, the update can
 * be deferred and still use the list view current at that moment.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;

public class AlertPanelSetup implements Runnable {


    public final AlertController controller;

    public final View firstView;
    public final View secondView;

    public AlertPanelSetup(AlertController controller, View firstView, View secondView) {
        this.controller=controller;
        this.firstView=firstView;
        this.secondView=secondView;
    }

    public void run() {
        AlertController.manageScrollIndicators(this.controller.mListView, this.firstView, this.secondView);
    }

}
