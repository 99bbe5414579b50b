/*
 * Holds the content repository for the category detail screen and supplies a factory that builds
 * the view model with it. Both constructors require the repository: a null one fails the Kotlin
 * null check and throws before any field is set.
 */
package app.home.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.quiz.ContentRepository;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryDetailViewModel extends ViewModel {
    public final ContentRepository repository;

    public static final class CategoryDetailViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final ContentRepository repository;

        @Override
        public <T extends ViewModel> T create(Class<T> cls) {
            if (cls != null) {
                return (T) new CategoryDetailViewModel(this.repository);
            }
            Intrinsics.checkNotNullParameter(cls, "modelClass");
            throw null;
        }

        public CategoryDetailViewModelFactory(ContentRepository contentRepository) {
            if (contentRepository != null) {
                this.repository = contentRepository;
                return;
            }
            Intrinsics.checkNotNullParameter(contentRepository, "repository");
            throw null;
        }
    }

    public CategoryDetailViewModel(ContentRepository contentRepository) {
        if (contentRepository != null) {
            this.repository = contentRepository;
        } else {
            Intrinsics.checkNotNullParameter(contentRepository, "repository");
            throw null;
        }
    }
}
