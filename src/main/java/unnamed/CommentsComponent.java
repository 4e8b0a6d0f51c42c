/*
 * The graph injects into AppController through this single method.
 */
package unnamed;

import utils.AppController;

/**
 * What the application's injection graph injects into.
 */
public interface CommentsComponent {
    void inject(AppController appController);
}
