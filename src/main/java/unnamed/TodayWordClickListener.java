/*
 * Handles three buttons on TodayWordActivity. Mode 0 closes the activity. Mode 1 reads the word
 * aloud with the activity's TextToSpeech. Mode 2 starts MainActivity with fixed intent flags, then
 * closes the current screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.view.View;

import sharif.vocapower.ui.activity.TodayWordActivity;
import sharif.vocapower.ui.home.MainActivity;

public final class TodayWordClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public TodayWordClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((TodayWordActivity) this.owner).finish();
                return;
            case 1:
                String str = ((TodayWordActivity) this.owner).wordName;
                int i = Build.VERSION.SDK_INT;
                TextToSpeech textToSpeech = ((TodayWordActivity) this.owner).speech;
                // The four-argument speak overload exists from API level 21, so older devices use
                // the three-argument form. A null speech engine makes the click do nothing.
                if (i >= 21) {
                    if (textToSpeech != null) {
                        textToSpeech.speak(str, 0, null, null);
                        return;
                    }
                    return;
                } else if (textToSpeech != null) {
                    textToSpeech.speak(str, 0, null);
                    return;
                } else {
                    return;
                }
            case 2:
                Intent intent = new Intent(((TodayWordActivity) this.owner), MainActivity.class);
                intent.setFlags(268468224);
                ((TodayWordActivity) this.owner).startActivity(intent);
                ((TodayWordActivity) this.owner).finish();
                return;
            default:
                throw null;
        }
    }
}
