/*
 * Reports the outcome of adding a word on the main screen as a short toast. SUCCESS shows the
 * word-added text, ERROR shows the existing-word text, and LOADING shows nothing.
 */
package app.home.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.data.quiz.Resource;
import app.data.quiz.Status;

import sharif.vocapower.R;
import sharif.vocapower.ui.home.MainActivity;

public final class WordAddStateObserver implements Observer {

    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        Status status = resource.status;
        if (status != Status.LOADING) {
            if (status == Status.SUCCESS) {
                // Length 0 is Toast.LENGTH_SHORT. Every ERROR is reported with the existing-word
                // message, whatever caused it.
                Toast.makeText(this.activity, this.activity.getString(R.string.word_added), 0).show();
            } else if (status == Status.ERROR) {
                Toast.makeText(this.activity, this.activity.getString(R.string.exist_word), 0).show();
            }
        }
    }

    public WordAddStateObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final MainActivity activity;
}
