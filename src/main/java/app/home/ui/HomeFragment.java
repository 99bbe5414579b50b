/*
 * Keeps its state in fields shared across callbacks: a loaded flag that gates the category grid,
 * the LiveData of the chosen category's lessons, and a back callback that is off until lessons
 * show. onCreate sets up the view model and the seeding check before any view exists, and
 * onCreateView then wires both adapters and the observers to the view's lifecycle. Category
 * choices either open other screens or switch the two lists.
 */
package app.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.jetbrains.anko.AsyncKt;

import java.util.ArrayList;
import java.util.List;

import app.data.quiz.ContentRepository;
import app.data.quiz.DeleteLessonAction;
import app.data.quiz.SeedCategoryAction;
import app.databinding2.FragmentMainBinding;
import app.main.MainActivity;
import app.ui.adapter.CategoryAdapter;
import app.ui.adapter.LessonAdapter;
import app.ui.decor.SpacingItemDecoration;
import app.vocab.lists.WordLists;
import kotlin.Unit;
import sharif.vocapower.R;
import sharif.vocapower.WordApplication;
import sharif.vocapower.data.db.entity.Lesson;
import sharif.vocapower.ui.favorite.FavoriteActivity;
import sharif.vocapower.ui.home.CategoryDetailActivity;
import sharif.vocapower.ui.quiz.QuizActivity;

/**
 * The home screen: the word-list categories, then a chosen category's lessons under their
 * frequency headers. Back returns from the lessons to the categories.
 */
public final class HomeFragment extends Fragment {
    /**
     * Set to true here when Word Smart II lessons exist, and otherwise handed to
     * SeedCategoryAction; any value it gets makes the category grid fill.
     */
    private final MutableLiveData<Boolean> loaded = new MutableLiveData<>();
    private FragmentMainBinding binding;
    private CategoryDetailViewModel viewModel;
    private LessonAdapter lessonAdapter;
    private LiveData<List<Lesson>> lessons;

    /**
     * Starts disabled so the activity's own back handling applies on the category grid;
     * onCategorySelected enables it, and it disables itself after switching back.
     */
    private final OnBackPressedCallback backToCategories = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // Only visibility changes: the lesson list keeps its adapter and current observer,
            // which the next category choice replaces.
            binding.rvLesson.setVisibility(View.GONE);
            binding.rvCategory.setVisibility(View.VISIBLE);
            setEnabled(false);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentRepository repository = ((WordApplication) requireActivity().getApplication()).getCategoryRepo();
        // Scoped to this fragment, so the model is kept across configuration changes but not
        // shared with other fragments.
        viewModel = new ViewModelProvider(this, new CategoryDetailViewModel.CategoryDetailViewModelFactory(repository))
                .get(CategoryDetailViewModel.class);
        // Word Smart II came later than the other lists: it is seeded when it is missing, since
        // seeding again would reset its lessons' progress.
        LiveData<List<Lesson>> wordSmartII = repository.getLessons(WordLists.wordSmartIICategory.getName());
        // Observed with the fragment itself as owner, since onCreate runs before any view
        // lifecycle exists.
        wordSmartII.observe(this, new Observer<List<Lesson>>() {
            @Override
            public void onChanged(List<Lesson> seeded) {
                // Removed on the first value so the check runs once; later changes to these
                // lessons, including those seeding makes, never trigger another seed.
                wordSmartII.removeObserver(this);
                if (seeded.isEmpty()) {
                    // Seeding runs on a background thread through doAsync with repository as
                    // receiver; loaded is not set here but passed to the action.
                    AsyncKt.doAsync(repository, null, new SeedCategoryAction(repository, loaded));
                } else {
                    // setValue is allowed here because LiveData delivers onChanged on the main
                    // thread.
                    loaded.setValue(true);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMainBinding.inflate(inflater, container, false);
        CategoryAdapter categoryAdapter = new CategoryAdapter();
        // The listener is a Kotlin function type, so the lambda must return Unit.INSTANCE.
        categoryAdapter.onCategorySelected = (name, position) -> {
            onCategorySelected(name);
            return Unit.INSTANCE;
        };
        // A two-column grid, with gaps taken from the category_spacing dimension in pixels.
        binding.rvCategory.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.rvCategory.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.category_spacing)));
        binding.rvCategory.setAdapter(categoryAdapter);
        lessonAdapter = new LessonAdapter((lesson, position) -> {
            // The lesson goes in the key_lesson_name extra, the same key the quiz intent below
            // uses.
            startActivity(new Intent(getActivity(), CategoryDetailActivity.class).putExtra("key_lesson_name", lesson));
            return Unit.INSTANCE;
        }, (lesson, notFinished) -> {
            // A finished lesson offers a restart, which resets its progress and quizzes first.
            if (!notFinished) {
                // Runs on a background thread with viewModel.repository as receiver; the
                // startActivity call below does not wait for it to finish.
                AsyncKt.doAsync(viewModel.repository, null, new DeleteLessonAction(viewModel.repository, lesson));
            }
            startActivity(new Intent(getActivity(), QuizActivity.class).putExtra("key_lesson_name", lesson));
            return Unit.INSTANCE;
        });
        binding.rvLesson.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvLesson.setAdapter(lessonAdapter);
        // The value itself is ignored: any emission submits the fixed WordLists.categories list,
        // and a recreated view gets the latest value again, so the grid refills.
        loaded.observe(getViewLifecycleOwner(), done -> categoryAdapter.submitList(WordLists.categories));
        // Tied to the view's lifecycle, so the callback is removed when the view is destroyed and
        // added again with the next view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backToCategories);
        return binding.getRoot();
    }

    private void onCategorySelected(String name) {
        // Two names are menu entries rather than lesson categories; the Help & Feedback branch
        // casts the host to MainActivity, so any other host activity throws ClassCastException.
        if (name.equals("Favorite")) {
            startActivity(new Intent(getActivity(), FavoriteActivity.class));
        } else if (name.equals("Help & Feedback")) {
            ((MainActivity) requireActivity()).rateApp();
        } else {
            if (lessons != null) {
                // Drops the previous category's observer so only the newest category's lessons
                // reach the adapter; without it an older list could still overwrite the display.
                lessons.removeObservers(getViewLifecycleOwner());
            }
            // A new LiveData per choice, observed with the view's owner, so the adapter is filled
            // as the lessons load and refreshed when they change.
            lessons = viewModel.repository.getLessons(name);
            lessons.observe(getViewLifecycleOwner(), list -> lessonAdapter.submitList(withHeaders(list)));
            binding.rvCategory.setVisibility(View.GONE);
            binding.rvLesson.setVisibility(View.VISIBLE);
            // Enabled only after the lessons are shown, so back first returns to the grid before
            // leaving the screen.
            backToCategories.setEnabled(true);
        }
    }

    /** Puts a frequency header before each run of lessons of one frequency. */
    private static List<Object> withHeaders(List<Lesson> lessons) {
        List<Object> items = new ArrayList<>();
        // Starts null so the first lesson always gets a header; getFrequency must not return null,
        // or the equals call throws. An empty input gives an empty list.
        String frequency = null;
        for (Lesson lesson : lessons) {
            // Headers repeat whenever the frequency changes: frequencies A, A, B, A give A, l1,
            // l2, B, l3, A, l4, so lessons must arrive grouped for one header per frequency.
            if (!lesson.getFrequency().equals(frequency)) {
                frequency = lesson.getFrequency();
                items.add(frequency);
            }
            items.add(lesson);
        }
        return items;
    }
}
