/*
 * Gives fragments a text-to-speech engine tied to their lifecycle. Subclasses create it with
 * initTts, read text aloud with speak, and free their views in releaseViews, which runs after the
 * view is destroyed. The engine reports readiness through onInit, where US English is chosen, and
 * it is stopped and shut down when the fragment detaches.
 */
package app.textselection;

import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseSpeechFragment extends Fragment implements TextToSpeech.OnInitListener {
    public TextToSpeech tts;

    public final void initTts() {
        // The engine starts asynchronously with this fragment as its listener, so speak calls made
        // before onInit succeeds may produce nothing.
        this.tts = new TextToSpeech(getActivity(), this);
    }

    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }

    public void onDetach() {
        TextToSpeech textToSpeech = this.tts;
        // Stop runs before shutdown so any current speech ends first. Both steps are skipped if
        // initTts never ran.
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        TextToSpeech textToSpeech2 = this.tts;
        if (textToSpeech2 != null) {
            textToSpeech2.shutdown();
        }
        super.onDetach();
    }

    public abstract void releaseViews();

    public final void speak(String text) {
        if (text == null) {
            Intrinsics.checkNotNullParameter(text, "text");
            throw null;
        }
        // The four-argument speak exists from API 21, and older devices use the three-argument
        // form. Queue mode 0 drops anything still being spoken.
        if (Build.VERSION.SDK_INT >= 21) {
            TextToSpeech textToSpeech = this.tts;
            if (textToSpeech != null) {
                textToSpeech.speak(text, 0, null, null);
            }
        } else {
            TextToSpeech textToSpeech = this.tts;
            if (textToSpeech != null) {
                textToSpeech.speak(text, 0, null);
            }
        }
    }

    public void onInit(int status) {
        // Status 0 means success; a failed start leaves the language unset and shows no message.
        if (status == 0) {
            TextToSpeech textToSpeech = this.tts;
            Integer result;
            if (textToSpeech != null) {
                result = textToSpeech.setLanguage(Locale.US);
            } else {
                result = null;
            }
            // -1: language data missing, -2: language not supported
            if (result != null && result.intValue() == -1 || result != null && result.intValue() == -2) {
                Toast.makeText(getActivity(), "Text to speech is not supported.", 0).show();
            }
        }
    }
}
