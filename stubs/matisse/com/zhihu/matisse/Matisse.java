// Stands in for the Matisse gallery picker (com.zhihu.matisse, not served): starts the picker for a
// result and reads the picked pictures from it.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /** The picked pictures of the picker's result. */
    public static List<Uri> obtainResult(Intent data) {
        ArrayList<Uri> picked = data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
        // A result without the extra gives an empty list here; the library's obtainResult hands
        // back the extra as it is, so null.
        return picked == null ? new ArrayList<>() : picked;
    }
}
