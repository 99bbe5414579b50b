/*
 * Shows a toast for each result of adding a word. SUCCESS shows the word-added text, and ERROR
 * shows the text for a word that already exists.
 */
package app.ui.detail;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.data.quiz.Resource;
import app.data.quiz.Status;

import sharif.vocapower.R;
import sharif.vocapower.ui.detail.DetailWordActivity;

public final class WordAddedObserver implements Observer {
    public final DetailWordActivity activity;

    public WordAddedObserver(DetailWordActivity detailWordActivity) {
        this.activity = detailWordActivity;
    }

    @Override
    public void onChanged(Object t) {
        Resource wordAddResource = (Resource) t;
        
        int result;
        Status status = wordAddResource.status;
        // LOADING, or any status not listed, returns without a toast.
        if(status == Status.LOADING) {
            return;
        }else if(status == Status.SUCCESS) {
            result = R.string.word_added;
        }else if (status == Status.ERROR) {
            result = R.string.exist_word;
        }else {
            return;
        }
        Toast.makeText(activity, activity.getString(result), Toast.LENGTH_SHORT).show();
    }
}
