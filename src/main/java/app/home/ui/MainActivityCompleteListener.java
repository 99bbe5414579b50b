package app.home.ui;

import android.util.Log;

import p.n.c.g;

import sharif.vocapower.ui.home.MainActivity;

/**
 * Clears the activity's user field when called with a non-null argument. The argument itself is
 * not inspected.
 */
public final class MainActivityCompleteListener<TResult> implements m.d.a.a.l.c<Void> {

    @Override
    public final void a(m.d.a.a.l.g<Void> gVar) {
        if (gVar != null) {
            this.activity.user = null;
            Log.d("MainActivity", "onComplete: ");
            return;
        }
        g.a("it");
        throw null;
    }

    public MainActivityCompleteListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final MainActivity activity;
}
