/*
 * Handles the mnemonic actions shared by screens that show a word: add, edit, rate and report.
 * Each entry point (showAddMnemonicDialog, editMnemonic, reportMnemonic, rateMnemonic) first
 * checks sign-in, then shows a sign-in prompt or opens AddMnemonicSheet or RatingDialogFragment
 * with arguments. The listener callbacks (onAddMnemonic, onEditMnemonic, onReportMnemonic) build a
 * Mnemonic or a report map and pass it to the repository or to Firestore. All of them read the
 * word held by mDetailWordViewModel, so that word must be set before a callback runs. Subclasses
 * supply showMessage to display each outcome.
 */
package app.main;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.data.quiz.WordRepository;
import app.mnemonic.MnemonicActionListener;
import app.mnemonic.ui.AddMnemonicSheet;
import app.mnemonic.ui.RatingDialogFragment;
import app.ui.viewmodel.WordViewModel;
import app.vocab.lists.PreferenceUtil;
import app.vocab.lists.StringUtils;

import java.util.HashMap;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;

import sharif.vocapower.R;
import sharif.vocapower.data.db.entity.Mnemonic;

public abstract class MnemonicBaseActivity extends MainActivity
        implements AddMnemonicSheet.AddMnemonicListener , MnemonicActionListener {
    /**
     * Holds the word being viewed and its repository; the detail-screen listeners and observers
     * reach it through getDetailWordViewModel.
     */
    public WordViewModel mDetailWordViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFirestore();
        // The like dialog appears on every creation once the add counter from onAddMnemonic
        // reaches 3, unless the opt-out flag is set; a stored count of 2 shows nothing, a count of
        // 3 shows the dialog.
        if (!mPreference.getBoolean("key_dont_show_again", false)) {
            int result = mPreference.getInt("key_mnemonic_add_count");
            if (result >= 3) {
                showLikeDialog();
            }
        }

        // Created after the like-dialog check; the provider scopes the view model to this
        // activity, so every lookup returns the same instance.
        mDetailWordViewModel = new ViewModelProvider(this).get(WordViewModel.class);
    }

    public WordViewModel getDetailWordViewModel() {
        return mDetailWordViewModel;
    }

    @Override
    public void onAddMnemonic(String message) {
        String result;

        // Checks run in order, first empty text and then sign-in; only non-empty text from a
        // signed-in user reaches the save.
        if (TextUtils.isEmpty(message)) {
            result = getString(R.string.not_empty_mnemonic);
        } else {

            if (!isLoggedIn()) {
                result = getString(R.string.please_sign_in);
            } else {
                PreferenceUtil preference = getPreference();
                // The counter is bumped before the save and feeds the onCreate threshold; a stored
                // 2 becomes 3, so the next onCreate shows the like dialog.
                int count = getPreference().getInt("key_mnemonic_add_count") + 1;
                preference.edit().putInt("key_mnemonic_add_count", count).commit();

                WordViewModel viewModel = getDetailWordViewModel();
                // Unlike onEditMnemonic, the id is empty here.
                Mnemonic mnemonic = new Mnemonic("", message, viewModel.word.getName(),
                        user.getUid(), user.getDisplayName(), String.valueOf(user.getPhotoUrl()),
                        false, 0.0, 0);
                // Requires viewModel.word to be set; String.valueOf turns a missing photo URL into
                // the text "null", and the rating fields start at false, 0.0 and 0.
                viewModel.repository.saveMnemonic(mnemonic);
                result = getString(R.string.snack_msg_mnemonic_added);
            }
        }

        showMessage(result);
    }

    @Override
    public void onEditMnemonic( String id, String mnemonic, boolean isPrevMnemonic) {
        String result;

        if (TextUtils.isEmpty(mnemonic)) {
            result = getString(R.string.not_empty_mnemonic);
        } else {

            if (!isLoggedIn()) {
                result = getString(R.string.please_sign_in);
            } else {

                // When the caller flags the text as the previous mnemonic, nothing is saved and
                // the user is told nothing was added.
                if (isPrevMnemonic) {
                    result = getString(R.string.snack_msg_mnemonic_nothing_added);
                } else {

                    WordViewModel viewModel = getDetailWordViewModel();
                    // Passes the existing id to saveMnemonic, and resets the rating fields to
                    // false, 0.0 and 0 exactly as a new mnemonic does.
                    Mnemonic mMnemonic = new Mnemonic(id, mnemonic, viewModel.word.getName(),
                            user.getUid(), user.getDisplayName(), String.valueOf(user.getPhotoUrl()),
                            false, 0.0, 0);
                    viewModel.repository.saveMnemonic(mMnemonic);
                    result = getString(R.string.snack_msg_mnemonic_updated);
                }
            }
        }
        showMessage(result);
    }

    @Override
    public void showAddMnemonicDialog() {
        if (!isLoggedIn()) {
            showSignInPrompt(getString(R.string.sign_in_to_add_mnemonic),
                    getString(R.string.sign_in_to_add_mnemonic_message));
        } else {
            new AddMnemonicSheet().show(getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    public void rateMnemonic(@NonNull Mnemonic mnemonic) {

        if (!isLoggedIn()) {
            showSignInPrompt(getString(R.string.sign_in_to_add_rating),
                    getString(R.string.sign_in_to_add_rating_message));
        } else {
            String mnemonicId = mnemonic.getId();

            // user can still be null after isLoggedIn passes, so the comparison uses null; a match
            // shows the own-mnemonic message instead of opening the rating dialog.
            if (StringUtils.isEqual(mnemonic.getUid(), (user == null) ? null : user.getUid())) {
                String message = getString(R.string.rate_own_mnemonic);
                showMessage(message);
            } else {
                RatingDialogFragment newFragment = new RatingDialogFragment();
                Bundle args = new Bundle();
                // The rating dialog receives only the mnemonic id, under the key args_mnemonic_id.
                args.putString("args_mnemonic_id", mnemonicId);
                newFragment.setArguments(args);
                newFragment.show(getSupportFragmentManager(), "rating_dialog");
            }
        }
    }

    @Override
    public void onReportMnemonic(String reportMessage, String whichMnemonic) {

        // Each early return is silent: empty text, signed out, no user or an empty word name show
        // no message.
        if (TextUtils.isEmpty(reportMessage)) {
            return;
        }

        if (!isLoggedIn()) {
            return;
        }


        WordViewModel viewModel = getDetailWordViewModel();
        FirebaseUser firebaseUser = user;
        String wordName = viewModel.word.getName();

        WordRepository wordRepository = viewModel.repository;

        if (firebaseUser == null || TextUtils.isEmpty(wordName)) {
            return;
        }

        DocumentReference reportDoc = wordRepository.firestore.collection("reports").document();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("reportMessage", reportMessage);
        hashMap.put("name", wordName);

        // String.valueOf stores a missing display name or email as the text "null".
        hashMap.put("displayName", String.valueOf(firebaseUser.getDisplayName()));
        hashMap.put("email", String.valueOf(firebaseUser.getEmail()));
        hashMap.put("uid", firebaseUser.getUid());

        hashMap.put("whichMnemonic", whichMnemonic);
        // The write's result is not observed, so a failure shows nothing to the user.
        reportDoc.set(hashMap);
    }

    /**
     * Subclasses decide how outcome texts are shown to the user.
     */
    public abstract void showMessage(String message);

    @Override
    public void reportMnemonic(@NonNull Mnemonic mnemonic) {

        if (!isLoggedIn()) {
            showSignInPrompt(getString(R.string.sign_in_to_add_mnemonic),
                    getString(R.string.sign_in_to_add_mnemonic_message));
        } else {
            String mnemonicText = mnemonic.getMnemonic();
            if (mnemonicText == null) {
                // Fails fast on a null text, before any sheet is shown.
                throw new NullPointerException();
            }
            AddMnemonicSheet addMnemonicSheet = new AddMnemonicSheet();
            Bundle args = new Bundle();
            // The report_mnemonic flag opens the same sheet in report mode, with the reported text
            // under which_mnemonic.
            args.putBoolean("report_mnemonic", true);
            args.putString("which_mnemonic", mnemonicText);
            addMnemonicSheet.setArguments(args);
            addMnemonicSheet.show(getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    public void editMnemonic(@NonNull Mnemonic mnemonic) {
        if (!isLoggedIn()) {
            showSignInPrompt(getString(R.string.sign_in_to_add_mnemonic),
                    getString(R.string.sign_in_to_add_mnemonic_message));
        } else {
            String creatorUid = mnemonic.getUid();
            FirebaseUser firebaseUser = user;

            // Only the author of a mnemonic may edit it
            boolean isMine = !StringUtils.isNull(firebaseUser)
                    && StringUtils.isEqual(creatorUid, firebaseUser.getUid());
            if (isMine) {
                String mnemonicText = mnemonic.getMnemonic();
                if (mnemonicText == null) {
                    throw new NullPointerException();
                }
                String mMnemonicId = mnemonic.getId();
                AddMnemonicSheet addMnemonicSheet = new AddMnemonicSheet();
                Bundle args = new Bundle();
                // The text and id go to the sheet under the keys mnemonic and mnemonic_id.
                args.putString("mnemonic", mnemonicText);
                args.putString("mnemonic_id", mMnemonicId);
                addMnemonicSheet.setArguments(args);
                addMnemonicSheet.show(getSupportFragmentManager(), "dialog");
            } else {
                // A user who is not the author gets a suggestion message instead of the editor.
                String message = getString(R.string.toast_mnemonic_edit_suggestion);
                showMessage(message);
            }
        }
    }

}
