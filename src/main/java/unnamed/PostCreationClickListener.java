/*
 * Handles taps on the two creation buttons of PostCreationBottomSheet, with the action code fixed
 * at construction choosing the target. Both paths dismiss the sheet, read its stored context and
 * department-only flag, build an intent and start it from the sheet. Code 0 opens
 * CreatePollActivity with the flag as an extra, and code 1 builds the intent through
 * CreatePostActivity's companion.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import feeds.create.poll.CreatePollActivity;
import feeds.create.post.CreatePostActivity;

public final class PostCreationClickListener implements View.OnClickListener {

    public final int action;

    public final Object bottomSheet;

    public PostCreationClickListener(int action, Object bottomSheet) {
        this.action = action;
        this.bottomSheet = bottomSheet;
    }

    public final void onClick(View view) {
        Intent intent;
        switch (this.action) {
            case 0: {
                ((PostCreationBottomSheet) this.bottomSheet).dismiss();
                PostCreationBottomSheet sheet = (PostCreationBottomSheet) this.bottomSheet;
                Context context = sheet.context;
                // A sheet that was never attached has no context; throwNpe raises
                // NullPointerException and no activity starts, although the sheet was already
                // dismissed.
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                boolean sharedDepartmentOnly = sheet.sharedDepartmentOnly;
                intent = new Intent(context, CreatePollActivity.class);
                intent.putExtra("is_shared_with_department_only", sharedDepartmentOnly);
                ((PostCreationBottomSheet) this.bottomSheet).startActivity(intent);
                return;
            }
            case 1: {
                ((PostCreationBottomSheet) this.bottomSheet).dismiss();
                CreatePostActivity.Companion companion = CreatePostActivity.Companion;
                PostCreationBottomSheet sheet = (PostCreationBottomSheet) this.bottomSheet;
                Context context = sheet.context;
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Only the department flag varies here; the other arguments are always false, 0, 0
                // and false.
                intent = companion.createIntent(context, sheet.sharedDepartmentOnly, false, 0, 0, false);
                ((PostCreationBottomSheet) this.bottomSheet).startActivity(intent);
                return;
            }
            default:
                // Action codes other than 0 and 1 throw NullPointerException.
                throw null;
        }
    }
}
