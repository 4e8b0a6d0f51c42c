/*
 * Turns a TextInputLayout's end icon into a show/hide password toggle. setup installs the eye icon
 * and its description, plus a click handler that flips the EditText between masked and plain text.
 * It also adds an attach listener and an end-icon-changed listener. The icon's checked state is
 * set to the opposite of whether the text is masked, refreshed on attach and before each edit by
 * the watcher. When the end icon mode changes away from 1, the text is masked again and the
 * watcher is removed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class PasswordToggleDelegate extends EndIconHandler {
    public PasswordToggleDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
        this.passwordWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
                // Recomputing the checked state before each edit keeps the icon in step even if
                // the transformation was changed elsewhere.
                PasswordToggleDelegate.this.endIconView.setChecked(!PasswordToggleDelegate.hasPasswordTransformation(PasswordToggleDelegate.this));
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i2, int i3) {
            }
        };
        this.attachListener = new TextInputLayout.OnEditTextAttachedListener() {
            @Override
            public void onEditTextAttached(TextInputLayout textInputLayout2) {
                EditText editText = textInputLayout2.getEditText();
                // On attach the icon is shown, made checkable and synced to the current masking.
                textInputLayout2.setEndIconVisible(true);
                textInputLayout2.setEndIconCheckable(true);
                PasswordToggleDelegate.this.endIconView.setChecked(!PasswordToggleDelegate.hasPasswordTransformation(PasswordToggleDelegate.this));
                // Removing before adding keeps a single registration of the watcher when the same
                // EditText is attached again.
                editText.removeTextChangedListener(PasswordToggleDelegate.this.passwordWatcher);
                editText.addTextChangedListener(PasswordToggleDelegate.this.passwordWatcher);
            }
        };
        this.stateListener = new TextInputLayout.OnEndIconChangedListener() {
            @Override
            public void onEndIconChanged(TextInputLayout textInputLayout2, int previousIcon) {
                EditText editText = textInputLayout2.getEditText();
                // Acts only when an EditText exists and the previous mode was 1; it masks the text
                // again so leaving the toggle mode does not leave a password in plain text.
                if (editText == null || previousIcon != 1) {
                    return;
                }
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editText.removeTextChangedListener(PasswordToggleDelegate.this.passwordWatcher);
            }
        };
    }

    /**
     * True only when an EditText is attached and its current transformation is a
     * PasswordTransformationMethod; with no EditText the text counts as unmasked.
     */
    public static boolean hasPasswordTransformation(PasswordToggleDelegate passwordToggleDelegate) {
        EditText editTextGetEditText = passwordToggleDelegate.textInputLayout.getEditText();
        return editTextGetEditText != null && editTextGetEditText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    @Override
    public void setup() {
        this.textInputLayout.setEndIconDrawable(CompatResources.getDrawable(this.context, DrawableIds.design_password_eye));
        TextInputLayout textInputLayout = this.textInputLayout;
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(StringIds.password_toggle_content_description));
        this.textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText editText = PasswordToggleDelegate.this.textInputLayout.getEditText();
                if (editText == null) {
                    return;
                }
                int selectionEnd = editText.getSelectionEnd();
                // Masked text becomes plain by clearing the transformation; plain text is masked
                // with the shared PasswordTransformationMethod instance.
                if (PasswordToggleDelegate.hasPasswordTransformation(PasswordToggleDelegate.this)) {
                    editText.setTransformationMethod(null);
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // The selection end is captured before the swap and restored afterwards so the
                // cursor stays in place; a negative value means there is no selection and is
                // skipped.
                if (selectionEnd >= 0) {
                    editText.setSelection(selectionEnd);
                }
            }
        });
        this.textInputLayout.addOnEditTextAttachedListener(this.attachListener);
        TextInputLayout inputLayout = this.textInputLayout;
        TextInputLayout.OnEndIconChangedListener stateListener = this.stateListener;
        // The state listener is added directly to the layout's endIconChangedListeners list.
        inputLayout.endIconChangedListeners.add(stateListener);
        EditText editTextGetEditText = this.textInputLayout.getEditText();
        // Initial masking applies only when the input type equals one of these four values
        // exactly; a type with extra flag bits, such as 129 (128 plus 1), does not match and is
        // left as it is.
        if (!(editTextGetEditText != null && (editTextGetEditText.getInputType() == 16 || editTextGetEditText.getInputType() == 128 || editTextGetEditText.getInputType() == 144 || editTextGetEditText.getInputType() == 224))) {
            return;
        }
        editTextGetEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public final TextWatcher passwordWatcher;
    public final TextInputLayout.OnEditTextAttachedListener attachListener;
    public final TextInputLayout.OnEndIconChangedListener stateListener;
}
