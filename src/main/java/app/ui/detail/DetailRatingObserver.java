/*
 * Shows a toast for each rating result on the detail screen: the added text on SUCCESS and the
 * error text on ERROR.
 */
package app.ui.detail;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.data.quiz.Resource;
import app.data.quiz.Status;

import sharif.vocapower.R;
import sharif.vocapower.ui.detail.DetailWordActivity;

public final class DetailRatingObserver implements Observer {
    public final DetailWordActivity activity;

    public DetailRatingObserver(DetailWordActivity detailWordActivity) {
        this.activity = detailWordActivity;
    }

    @Override
    public void onChanged(Object t) {
        Resource resource = (Resource) t;

        int result;
        Status status = resource.status;
        // LOADING, or any other status, leaves result at -1, so no toast appears.
        if(status == Status.ERROR) {
            result = R.string.update_rating_error_message;
        }else if (status == Status.SUCCESS) {
            result = R.string.rating_added;
        }else {
            result =  -1;
        }
        if(result != -1) {
            Toast.makeText(activity, activity.getString(result), Toast.LENGTH_SHORT).show();
        }
    }
}
