/*
 * Consumer that turns a received List of File into FileItem entries, each wrapping a FileSource
 * with a null first argument. It passes the new list to the view model's files through j, then
 * false to loading through j.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileListConsumer<T> implements Consumer {

    @Override
    public void accept(Object o) {
        List<File> filesList = (List<File>) o;
        List<FileItem> converted = new ArrayList<>();
        Intrinsics.checkExpressionValueIsNotNull(filesList, "filesList");

        for (File file : filesList) {
            // Null entries are skipped, so the output can be shorter than the input.
            if (file == null) continue;

            FileSource fileSource = new FileSource(file);
            FileItem item = new FileItem(null, fileSource);

            converted.add(item);
        }

        viewModel.files.j(converted);
        viewModel.loading.j(false);
    }

    public FileListConsumer(DetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final DetailViewModel viewModel;
}
