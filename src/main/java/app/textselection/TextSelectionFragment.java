/*
 * Shows a dictionary result for text that another app hands over through the process-text intent
 * extra. In onCreate the fragment starts the speech engine. Once its view is inflated, it sets the
 * toolbar as the action bar and wires the buttons. Once the activity exists, it reads the selected
 * text, builds a word-detail view model keyed by the trimmed text plus a mnemonic list view model,
 * and observes both. WordObserver renders the word and writes its name to the mnemonic model's
 * wordQuery, and MnemonicObserver renders the mnemonics.
 */
package app.textselection;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.databinding2.FragmentTextSelectionBinding;
import app.ui.viewmodel.MnemonicListViewModel;
import app.ui.viewmodel.WordDetailViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.WordDetailClickListener;

public final class TextSelectionFragment extends BaseSpeechFragment {
    /**
     * Set in onCreateView. Every reader goes through a null check that throws an
     * uninitialized-property exception if it is read earlier.
     */
    public FragmentTextSelectionBinding binding;
    /**
     * Raw text from the intent, kept for the not-found message in WordObserver; it is null when
     * there is no activity or no intent.
     */
    public CharSequence selectedText;

    /**
     * Finishes the host activity if one is attached; before attach or after detach getActivity is
     * null and nothing happens.
     */
    public static final void access$finishHost(TextSelectionFragment textSelectionFragment) {
        Activity activity = textSelectionFragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Lets the observers reach the binding; it throws rather than returning null when the view was
     * never inflated.
     */
    public static final FragmentTextSelectionBinding access$getBinding$p(TextSelectionFragment textSelectionFragment) {
        FragmentTextSelectionBinding fragmentTextSelectionBinding = textSelectionFragment.binding;
        if (fragmentTextSelectionBinding != null) {
            return fragmentTextSelectionBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Both branches below do the same setup; the second runs with a null selectedText when there
     * is no activity or no intent.
     */
    public void onActivityCreated(Bundle bundle) {
        CharSequence charSequence;
        super.onActivityCreated(bundle);
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                charSequence = intent.getCharSequenceExtra("android.intent.extra.PROCESS_TEXT");
                this.selectedText = charSequence;
                // Scoped to this fragment's view model store, so the instance survives
                // configuration changes.
                ViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) this).get(MnemonicListViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…nicViewModel::class.java)");
                MnemonicListViewModel mnemonicListViewModel = (MnemonicListViewModel) viewModel;
                FragmentActivity activity2 = getActivity();
                if (activity2 != null) {
                    Intrinsics.checkNotNullExpressionValue(activity2, "activity!!");
                    Application application = activity2.getApplication();
                    // Whitespace around the selection is trimmed before lookup, so a selection of
                    // "  abate " is looked up as "abate".
                    String b = StringsKt.trim(String.valueOf(charSequence)).toString();
                    // The provider caches by class, so a later get in the same fragment returns
                    // the first instance even if the text differs.
                    ViewModelProvider viewModelProvider = new ViewModelProvider((ViewModelStoreOwner) this, new WordDetailViewModel.WordDetailViewModelFactory(application, b));
                    ViewModel viewModel2 = viewModelProvider.get(WordDetailViewModel.class);
                    Intrinsics.checkNotNullExpressionValue(viewModel2, "ViewModelProvider(this, …ordViewModel::class.java)");
                    ((WordDetailViewModel) viewModel2).word.observe(getViewLifecycleOwner(), new WordObserver<>(this, mnemonicListViewModel));
                    // Observers follow the view lifecycle, so they are removed when the view is
                    // destroyed. The word observer is the one that writes the mnemonic query.
                    mnemonicListViewModel.mnemonics.observe(getViewLifecycleOwner(), new MnemonicObserver<>(this));
                    return;
                }
                // Reached only if the activity disappears between the two getActivity calls; it
                // throws a NullPointerException.
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // No activity or no intent: the selection stays null and the same setup follows.
        charSequence = null;
        this.selectedText = charSequence;
        ViewModel viewModel3 = new ViewModelProvider((ViewModelStoreOwner) this).get(MnemonicListViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel3, "ViewModelProvider(this).…nicViewModel::class.java)");
        MnemonicListViewModel mnemonicListViewModel2 = (MnemonicListViewModel) viewModel3;
        FragmentActivity activity3 = getActivity();
        // With no activity at all this check throws, so the fallback completes only when the
        // activity exists but has no intent.
        if (activity3 != null) {
            Intrinsics.checkNotNullExpressionValue(activity3, "activity!!");
            Application application2 = activity3.getApplication();
            String b2 = StringsKt.trim(String.valueOf(charSequence)).toString();
            ViewModelProvider viewModelProvider2 = new ViewModelProvider((ViewModelStoreOwner) this, new WordDetailViewModel.WordDetailViewModelFactory(application2, b2));
            ViewModel viewModel22 = viewModelProvider2.get(WordDetailViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel22, "ViewModelProvider(this, …ordViewModel::class.java)");
            ((WordDetailViewModel) viewModel22).word.observe(getViewLifecycleOwner(), new WordObserver<>(this, mnemonicListViewModel2));
            mnemonicListViewModel2.mnemonics.observe(getViewLifecycleOwner(), new MnemonicObserver<>(this));
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Inflates the binding without attaching it to the container, which the fragment manager
     * attaches itself; a null inflater throws.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            FragmentTextSelectionBinding inflate = FragmentTextSelectionBinding.inflate(layoutInflater, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "TextSelectionFragmentBin…flater, container, false)");
            this.binding = inflate;
            FragmentTextSelectionBinding fragmentTextSelectionBinding = this.binding;
            if (fragmentTextSelectionBinding != null) {
                return fragmentTextSelectionBinding.getRoot();
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        throw null;
    }

    /**
     * Calls through to the base class, which still runs releaseViews.
     */
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs after onCreateView, so the binding exists here; each access is still checked and throws
     * if it is missing.
     */
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            super.onViewCreated(view, bundle);
            FragmentActivity activity = getActivity();
            // The host must be an AppCompatActivity or this cast throws; a null host skips the
            // toolbar setup.
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            if (appCompatActivity != null) {
                FragmentTextSelectionBinding fragmentTextSelectionBinding = this.binding;
                if (fragmentTextSelectionBinding != null) {
                    appCompatActivity.setSupportActionBar(fragmentTextSelectionBinding.toolbar);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            }
            if (appCompatActivity != null) {
                ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                }
            }
            FragmentTextSelectionBinding fragmentTextSelectionBinding2 = this.binding;
            if (fragmentTextSelectionBinding2 != null) {
                // Each of the five views gets its own WordDetailClickListener, built with this
                // fragment and told apart by an index from 0 to 4.
                fragmentTextSelectionBinding2.speakButton.setOnClickListener(new WordDetailClickListener(0, this));
                FragmentTextSelectionBinding fragmentTextSelectionBinding3 = this.binding;
                if (fragmentTextSelectionBinding3 != null) {
                    fragmentTextSelectionBinding3.transparentView.setOnClickListener(new WordDetailClickListener(1, this));
                    FragmentTextSelectionBinding fragmentTextSelectionBinding4 = this.binding;
                    if (fragmentTextSelectionBinding4 != null) {
                        fragmentTextSelectionBinding4.crossButton.setOnClickListener(new WordDetailClickListener(2, this));
                        FragmentTextSelectionBinding fragmentTextSelectionBinding5 = this.binding;
                        if (fragmentTextSelectionBinding5 != null) {
                            fragmentTextSelectionBinding5.seeMoreButton.setOnClickListener(new WordDetailClickListener(3, this));
                            FragmentTextSelectionBinding fragmentTextSelectionBinding6 = this.binding;
                            if (fragmentTextSelectionBinding6 != null) {
                                // Set after setSupportActionBar, so this listener is the one that
                                // handles the up arrow.
                                fragmentTextSelectionBinding6.toolbar.setNavigationOnClickListener(new WordDetailClickListener(4, this));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    /**
     * Nothing to release; the binding field stays set after the view is destroyed.
     */
    public void releaseViews() {
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created in onCreate, before any view exists, so the engine can finish starting while the
        // layout loads.
        initTts();
    }
}
