/*
 * Handles a click on one option button: it reports the option and position to the adapter's
 * clickListener, then moves the single selection mark to this button.
 */
package app.ui.adapter;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {

    public final OptionAdapter adapter;
    public final String option;
    public final int position;

    @Override
    public final void onClick(View view) {
        this.adapter.clickListener.invoke(this.option, this.position);
        OptionAdapter optionAdapter = this.adapter;
        int i = this.position;
        optionAdapter.buttons.get(i).setSelected(true);
        int selected = optionAdapter.selectedIndex;
        // -1 means nothing is selected. For example, with option 2 selected, a click on 4 selects
        // 4, clears 2 and stores 4; a second click on 4 leaves it selected.
        if (selected != i && selected != -1) {
            optionAdapter.buttons.get(selected).setSelected(false);
        }
        optionAdapter.selectedIndex = i;
    }

    public OptionClickListener(OptionAdapter optionAdapter, String str, int i) {
        this.adapter = optionAdapter;
        this.option = str;
        this.position = i;
    }
}
