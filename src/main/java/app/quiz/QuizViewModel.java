/*
 * Turns a selected lesson into a live list of its unsolved quizzes. Setting lesson runs switchMap,
 * which starts quiz generation for that lesson in the background and returns a Room-backed
 * LiveData over that lesson's rows in the quiz table. The factory hands its one ContentRepository
 * to every view model it creates. Because of switchMap, only the latest lesson's query stays
 * connected, and nothing runs until quizzes is observed.
 */
package app.quiz;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;

import app.data.quiz.ContentRepository;
import app.data.quiz.QuizGenerator;
import app.data.store.QuizDao;
import app.data.store.QuizDaoImpl;
import app.data.store.QuizQueryTask;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.data.db.entity.Lesson;
import sharif.vocapower.data.db.entity.Quiz;

import org.jetbrains.anko.AsyncKt;

public final class QuizViewModel extends ViewModel {
    public MutableLiveData<Lesson> lesson;
    public LiveData<List<Quiz>> quizzes;
    public final ContentRepository repository;

    public static final class QuizViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final ContentRepository repository;

        @Override
        public <T extends ViewModel> T create(Class<T> cls) {
            // Returns a QuizViewModel for any non-null class through an unchecked cast, so this
            // factory fits only that class.
            if (cls != null) {
                return (T) new QuizViewModel(this.repository);
            }
            Intrinsics.checkNotNullParameter(cls, "modelClass");
            throw null;
        }

        public QuizViewModelFactory(ContentRepository contentRepository) {
            if (contentRepository != null) {
                this.repository = contentRepository;
                return;
            }
            Intrinsics.checkNotNullParameter(contentRepository, "repository");
            throw null;
        }
    }

    public QuizViewModel(ContentRepository contentRepository) {
        // The repository must be non-null; a null one throws through the Kotlin null check before
        // lesson is created.
        if (contentRepository != null) {
            this.repository = contentRepository;
            MutableLiveData<Lesson> mutableLiveData = new MutableLiveData<>();
            this.lesson = mutableLiveData;
            LiveData<List<Quiz>> switchMap = Transformations.switchMap(mutableLiveData, new Function<Lesson, LiveData<List<Quiz>>>() {
                @Override
                public LiveData<List<Quiz>> apply(Lesson lesson) {
                    ContentRepository repository = QuizViewModel.this.repository;
                    Intrinsics.checkNotNullExpressionValue(lesson, "it");
                    if (repository == null) {
                        throw null;
                    }
                    // Generation runs on a background thread and is not awaited, so the LiveData
                    // returned below does not wait for it.
                    AsyncKt.doAsync(repository, null, new QuizGenerator(repository, lesson));
                    QuizDao quizDao = repository.database.quizDao();
                    String categoryName = lesson.getCategoryName();
                    String lessonName = lesson.getLessonName();
                    QuizDaoImpl quizDaoImpl = (QuizDaoImpl) quizDao;
                    if (quizDaoImpl == null) {
                        throw null;
                    }
                    // Unsolved quizzes of the lesson, re-queried whenever the quiz table changes
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM quiz WHERE categoryName = ? AND lessonName = ? AND solved=0",
                            2);
                    // Arguments are 1-based and match the two placeholders. A null name binds SQL
                    // NULL, and an equality test against NULL is never true, so such a lesson
                    // yields an empty list.
                    if (categoryName == null) {
                        query.bindNull(1);
                    } else {
                        query.bindString(1, categoryName);
                    }
                    if (lessonName == null) {
                        query.bindNull(2);
                    } else {
                        query.bindString(2, lessonName);
                    }
                    // With inTransaction false, Room runs QuizQueryTask on its query executor
                    // rather than the main thread, and any change to the quiz table runs it again.
                    return quizDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"quiz"}, false, new QuizQueryTask(quizDaoImpl, query));
                }
            });
            this.quizzes = switchMap;
            return;
        }
        Intrinsics.checkNotNullParameter(contentRepository, "repository");
        throw null;
    }
}
