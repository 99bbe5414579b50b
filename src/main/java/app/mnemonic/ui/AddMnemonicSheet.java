/*
 * Shows a bottom sheet with one text field that collects a new mnemonic, an edited one, or a
 * report, and passes the trimmed text to the hosting context through AddMnemonicListener. The
 * arguments read in onViewCreated choose the mode: a non-empty "mnemonic" means edit, and
 * "report_mnemonic" switches the labels to reporting. The host is captured in onAttach and cleared
 * in onDetach. On each click the button handler calls one listener method and then dismisses the
 * sheet. The sheet opens fully expanded through a show listener set in onCreateView.
 */
package app.mnemonic.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.R;

public final class AddMnemonicSheet extends BottomSheetDialogFragment {

    /**
     * Set only when the attaching context implements the interface. While it is null, button
     * clicks do nothing and the sheet stays open.
     */
    public AddMnemonicListener listener;

    public String mnemonic;
    public String mnemonicId;
    public String whichMnemonic;

    /**
     * Read from the "report_mnemonic" argument; it stays false when that key is absent or when
     * there are no arguments.
     */
    public boolean reportMode;

    public EditText nameInput;
    public Button addButton;

    /**
     * A null context makes the Kotlin null check throw before the fragment is attached.
     */
    public void onAttach(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        super.onAttach(context);
        if (context instanceof AddMnemonicListener) {
            this.listener = (AddMnemonicListener)context;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        // The same soft-input mode is applied again in onViewCreated, once the view exists.
        Dialog dialog = this.getDialog();
        if(dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(16);
            }
        }

        // The show listener has to be in place before the dialog appears. It looks up the Material
        // bottom sheet container and forces the expanded state, and it does nothing if the dialog
        // or the container is missing.
        Dialog showDialog = this.getDialog();
        if (showDialog != null) {
            showDialog.setOnShowListener((DialogInterface.OnShowListener) (new DialogInterface.OnShowListener() {

                @Override
                public final void onShow(DialogInterface dialog) {
                    // Open the sheet fully expanded.
                    Dialog dialog1 = AddMnemonicSheet.this.getDialog();
                    BottomSheetBehavior bottomSheetBehavior = null;
                    FrameLayout bottomSheet = dialog1 != null ? (FrameLayout) dialog1.findViewById(R.id.design_bottom_sheet) : null;
                    if (bottomSheet != null) {
                        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    }
                    if (bottomSheetBehavior != null) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
            }));
        }

        // Inflated without attaching to container, because the fragment adds the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_add_mnemonic, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        Dialog dialog = this.getDialog();
        if(dialog != null) {
            Window window1 = dialog.getWindow();
            if (window1 != null) {
                window1.setSoftInputMode(16);
            }
        }

        // With no arguments, all four fields keep their defaults (null strings, reportMode false),
        // which means add mode.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.mnemonic = bundle.getString("mnemonic");
            this.mnemonicId = bundle.getString("mnemonic_id");
            this.reportMode = bundle.getBoolean("report_mnemonic");
            this.whichMnemonic = bundle.getString("which_mnemonic");
        }

        // Edit mode is fixed here from the initial text: null or "" means add, anything else means
        // edit. The click handler captures this value, so later changes to the field don't switch
        // modes.
        boolean mEditMode = !TextUtils.isEmpty(this.mnemonic);
        this.addButton = view.findViewById(R.id.btn_add_mnemonic);
        this.nameInput = view.findViewById(R.id.et_add_mnemonic);

        View containerView = view.findViewById(R.id.container_add_mnemonic);
        Intrinsics.checkNotNullExpressionValue(containerView, "view.findViewById(R.id.container_add_mnemonic)");
        LinearLayout container = (LinearLayout)containerView;
        EditText input = this.nameInput;
        if (input != null) {
            input.requestFocus();
        }

        // Report mode changes only the button label and the hint. Both views must exist, or the
        // Kotlin NPE is thrown.
        if (reportMode) {
            Button button = this.addButton;
            if (button == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            button.setText((CharSequence)"Report");
            input = this.nameInput;
            if (input == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            input.setHint((CharSequence)"Report your suggestions or any error to improve Mnemonic Dictionary");
        }

        // Prefills the old text and places the cursor after its last character; for example, "abc"
        // puts the selection at 3.
        if(mEditMode) {
            input = this.nameInput;
            if (input != null) {
                input.setText((CharSequence) this.mnemonic);
            }
            input = this.nameInput;
            if (input != null) {
                String current = this.mnemonic;
                if (current == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                input.setSelection(current.length());
            }
        }

        Button button = this.addButton;
        if (button == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            // Edit mode is tested before reportMode, so an edit request that also has
            // report_mnemonic set still calls onEditMnemonic.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    AddMnemonicListener listener = AddMnemonicSheet.this.listener;
                    if (listener != null) {
                        if (!mEditMode) {
                            String trimmed;
                            if (AddMnemonicSheet.this.reportMode) {
                                listener = AddMnemonicSheet.this.listener;
                                if (listener == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }

                                EditText field = AddMnemonicSheet.this.nameInput;
                                Editable editable = field != null ? field.getText() : null;
                                CharSequence text = String.valueOf(editable);

                                // Trim characters up to ' ' from both ends.
                                int end = text.length() - 1;
                                int start = 0;
                                boolean startFound = false;
                                // The loop first moves start past leading blanks, then moves end
                                // back over trailing ones. For example, "  hi \n" gives start 2
                                // and end 3, so "hi" is sent. Empty or all-blank text leaves start
                                // past end and yields "".
                                while (start <= end) {
                                    boolean isBlank = text.charAt(!startFound ? start : end) <= ' ';
                                    if (!startFound) {
                                        if (!isBlank) {
                                            startFound = true;
                                        } else {
                                            ++start;
                                        }
                                    } else {
                                        if (!isBlank) {
                                            break;
                                        }
                                        --end;
                                    }
                                }

                                trimmed = text.subSequence(start, end + 1).toString();
                                // whichMnemonic is passed through unchanged from the arguments and
                                // may be null.
                                listener.onReportMnemonic(trimmed, whichMnemonic);
                            } else {
                                listener = AddMnemonicSheet.this.listener;
                                if (listener == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }

                                EditText field = nameInput;
                                Editable editable = field != null ? field.getText() : null;
                                CharSequence text = String.valueOf(editable);

                                // Trim characters up to ' ' from both ends.
                                int end = text.length() - 1;
                                int start = 0;
                                boolean startFound = false;
                                while (start <= end) {
                                    boolean isBlank = text.charAt(!startFound ? start : end) <= ' ';
                                    if (!startFound) {
                                        if (!isBlank) {
                                            startFound = true;
                                        } else {
                                            ++start;
                                        }
                                    } else {
                                        if (!isBlank) {
                                            break;
                                        }
                                        --end;
                                    }
                                }

                                trimmed = text.subSequence(start, end + 1).toString();
                                // Add mode hands over only the trimmed text, and an empty result
                                // is still sent.
                                listener.onAddMnemonic(trimmed);
                            }
                        } else {
                            String mn = mnemonic;
                            EditText field = nameInput;
                            Editable editable = field != null ? field.getText() : null;
                            CharSequence text = String.valueOf(editable);

                            // Trim characters up to ' ' from both ends.
                            int end = text.length() - 1;
                            int start = 0;
                            boolean startFound = false;
                            while (start <= end) {
                                boolean isBlank = text.charAt(!startFound ? start : end) <= ' ';
                                if (!startFound) {
                                    if (!isBlank) {
                                        startFound = true;
                                    } else {
                                        ++start;
                                    }
                                } else {
                                    if (!isBlank) {
                                        break;
                                    }
                                    --end;
                                }
                            }

                            String trimmed = text.subSequence(start, end + 1).toString();
                            // same is true when the trimmed input equals the original argument
                            // exactly. For example, original "abc" and input " abc " give true.
                            // areEqual also accepts a null original.
                            boolean same = Intrinsics.areEqual(mn, trimmed);

                            listener = AddMnemonicSheet.this.listener;
                            if (listener == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }

                            // The field text is trimmed again in the same way to form the edited
                            // text, which is sent with the id taken from the "mnemonic_id"
                            // argument.
                            String mId = mnemonicId;
                            field = nameInput;
                            if (field == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            CharSequence currentText = field.getText().toString();

                            // Trim characters up to ' ' from both ends.
                            int currentEnd = currentText.length() - 1;
                            int currentStart = 0;
                            boolean currentStartFound = false;
                            while (currentStart <= currentEnd) {
                                boolean isBlank = currentText.charAt(!currentStartFound ? currentStart : currentEnd) <= ' ';
                                if (!currentStartFound) {
                                    if (!isBlank) {
                                        currentStartFound = true;
                                    } else {
                                        ++currentStart;
                                    }
                                } else {
                                    if (!isBlank) {
                                        break;
                                    }
                                    --currentEnd;
                                }
                            }

                            String edited = currentText.subSequence(currentStart, currentEnd + 1).toString();
                            listener.onEditMnemonic(mId, edited, same);
                        }

                        // The sheet is dismissed only after a callback has been delivered, so with
                        // no listener it stays open.
                        dismiss();
                    }

                }

            };
            button.setOnClickListener(clickListener);
        }
    }

    /**
     * Gives the dialog the app's bottom-sheet theme instead of the default one.
     */
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    public  void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Drops the host reference so a detached sheet holds no listener; onAttach sets it again on
     * reattach.
     */
    public void onDetach() {
        this.listener = null;
        super.onDetach();
    }

    /**
     * Implemented by the host context; every method receives text trimmed of characters up to ' '.
     */
    public interface AddMnemonicListener {
        void onAddMnemonic(String mnemonic);

        void onReportMnemonic(String mnemonic, String whichMnemonic);

        void onEditMnemonic(String mnemonicId, String mnemonic, boolean same);
    }
}
