/*
 * Builds its list from FragmentFavoriteBinding and feeds it from a FavoriteDetailViewModel scoped
 * to the host activity, so other screens of that activity get the same model and word list. Each
 * emitted list is diffed against the adapter's current words before it replaces them, and the
 * fragment is both the row-click and favourite-click listener. Unmarking writes through the
 * repository held by the view model.
 */
package app.favorite.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding2.FragmentFavoriteBinding;
import app.ui.adapter.WordDiffCallback2;
import app.ui.adapter.WordListAdapter;
import sharif.vocapower.WordApplication;
import sharif.vocapower.data.db.entity.Word;
import sharif.vocapower.ui.favorite.FavoriteDetailActivity;

/**
 * The favourite words in a list: a row opens them in a pager at that row, and a row's favourite
 * button unmarks the word.
 */
public final class FavoriteFragment extends Fragment
        implements WordListAdapter.OnItemClickListener, WordListAdapter.OnFavoriteClickListener {
    /**
     * Created once with the fragment, so it survives view recreation; the listeners and the
     * observer are set again in each onCreateView.
     */
    private final WordListAdapter adapter = new WordListAdapter();
    private FavoriteDetailViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentFavoriteBinding binding = FragmentFavoriteBinding.inflate(inflater, container, false);
        binding.rvFavorite.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvFavorite.setAdapter(adapter);
        adapter.setItemClickListener(this);
        adapter.setFavoriteListener(this);
        // Scoped to requireActivity() rather than the fragment, so the model outlives this view
        // and is shared within the activity.
        viewModel = new ViewModelProvider(requireActivity(), new FavoriteDetailViewModel.FavoriteDetailViewModelFactory(
                ((WordApplication) requireActivity().getApplication()).getRepository())).get(FavoriteDetailViewModel.class);
        viewModel.words.observe(getViewLifecycleOwner(), words -> {
            // The diff is calculated before adapter.words is replaced and dispatched only after,
            // so the adapter already reports the new list's size when RecyclerView applies the
            // changes.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new WordDiffCallback2(adapter, words));
            adapter.words = words;
            result.dispatchUpdatesTo(adapter);
        });
        return binding.getRoot();
    }

    @Override
    public void onItemClick(Word word, int position) {
        // Only the row position travels to FavoriteDetailActivity, under list_position; the word
        // itself is not put in the intent.
        startActivity(new Intent(getActivity(), FavoriteDetailActivity.class).putExtra("list_position", position));
    }

    @Override
    public void onFavoriteClick(Word word, boolean isNew, int position) {
        // The favourite flag is set to 0 on word.copy() rather than on word, and that object is
        // what gets saved.
        Word unmarked = word.copy();
        unmarked.setFavorite(0);
        viewModel.repository.updateWord(unmarked);
    }
}
