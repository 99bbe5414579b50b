/*
 * Forwards each array of names from a LiveData to the static MainActivity.addWords, after a Kotlin
 * null check that throws on a null emission.
 */
package app.home.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.ui.home.MainActivity;

public final class MainActivityNamesObserver implements Observer<String[]> {

    @Override
    public void onChanged(String[] strArr) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullExpressionValue(strArr, "names");
        MainActivity.addWords(mainActivity, strArr);
    }

    public MainActivityNamesObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final MainActivity activity;
}
