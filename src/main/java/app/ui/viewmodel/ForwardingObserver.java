/*
 * Copies each Resource it observes into the given WordListViewModel's updateResult, where that
 * view model's own observers receive it.
 */
package app.ui.viewmodel;

import androidx.lifecycle.Observer;

import app.data.quiz.Resource;

public class ForwardingObserver implements Observer<Resource<Void>> {
    public final WordListViewModel viewModel;

    public ForwardingObserver(WordListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Resource<Void> result) {
        viewModel.updateResult.setValue(result);
    }
}
