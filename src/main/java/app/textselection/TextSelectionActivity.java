/*
 * Puts a TextSelectionFragment directly into the activity's content area, with no layout of its
 * own.
 */
package app.textselection;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts TextSelectionFragment for text selected in another app (ACTION_PROCESS_TEXT).
 */
public class TextSelectionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, when the fragment manager already restores the fragment; adding
        // another would show two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new TextSelectionFragment())
                    .commit();
        }
    }
}
