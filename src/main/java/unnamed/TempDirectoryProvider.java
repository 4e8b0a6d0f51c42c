/*
 * Dependency provider that returns a "temp" folder inside the app's private files directory,
 * creating it when missing. Each get rebuilds the path from the module's context.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.io.File;

public final class TempDirectoryProvider implements Provider {

    public final AppModule holder;

    public TempDirectoryProvider(AppModule holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        AppModule holder = this.holder;
        // A missing module or context ends in a NullPointerException, with no fallback path.
        if (holder == null) {
            throw null;
        }
        StorageUtils storageUtils = StorageUtils.INSTANCE;
        Context context = holder.context;
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        // <filesDir>/temp, created when missing
        StringBuilder builder = new StringBuilder();
        File filesDir = context.getFilesDir();
        Intrinsics.checkExpressionValueIsNotNull(filesDir, "context.filesDir");
        String path = builder.append(filesDir.getPath()).append(File.separator).append("temp").toString();
        File file = new File(path);
        if (!file.exists()) {
            // mkdir creates only the last path level, and its result is not checked, so the File
            // is returned whether or not creation succeeded.
            file.mkdir();
        }
        // file is never null here; the check follows the non-null provider contract.
        Preconditions.checkNotNull(file, "Cannot return null from a non-@Nullable @Provides method");
        return file;
    }
}
