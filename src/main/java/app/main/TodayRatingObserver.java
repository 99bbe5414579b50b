/*
 * Shows a short toast for each rating result on the today-word screen: one text for success,
 * another for error, and none while loading.
 */
package app.main;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.data.quiz.Resource;

import sharif.vocapower.R;
import sharif.vocapower.ui.activity.TodayWordActivity;

public final class TodayRatingObserver implements Observer {
    public final TodayWordActivity activity;

    public TodayRatingObserver(TodayWordActivity todayWordActivity) {
        this.activity = todayWordActivity;
    }

    @Override
    public void onChanged(Object t) {
        // Observer is raw here, so any value that is not a Resource throws ClassCastException.
        Resource resource = (Resource) t;
        int resString;

        switch (resource.status) {
            case SUCCESS:
                resString = R.string.rating_added;
                break;
            case ERROR:
                resString = R.string.update_rating_error_message;
                break;
            case LOADING:
            default:
                // -1 marks "no toast" for LOADING and any other status.
                resString = -1;
        }

        if (resString != -1) {
            Toast.makeText(activity, activity.getString(resString), Toast.LENGTH_SHORT).show();
        }
    }
}
