/*
 * A bottom sheet with two buttons that pass the user's choice to a ReceiptActionListener and then
 * dismiss the sheet. The listener comes in through the constructor. The no-argument constructor
 * leaves it null, and then both buttons only close the sheet.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.root.cerra_rewards.R;

/**
 * The multi-item receipt form's document sheet: pictures from the gallery or files from the file
 * manager; the choice goes to the form, and the sheet closes.
 */
public final class AddDocumentSheet extends BaseBottomSheet {
    public final ReceiptActionListener listener;

    public AddDocumentSheet() {
        // With no listener, either button only closes the sheet.
        this(null);
    }

    public AddDocumentSheet(ReceiptActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pru_bottom_sheet_document, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btnOpenGallery).setOnClickListener(v -> {
            if (listener != null) listener.openImagePicker();
            // Dismissed whether or not a listener was told.
            dismissSheet();
        });
        view.findViewById(R.id.btnOpenFileManager).setOnClickListener(v -> {
            if (listener != null) listener.openFilePicker();
            dismissSheet();
        });
    }
}
