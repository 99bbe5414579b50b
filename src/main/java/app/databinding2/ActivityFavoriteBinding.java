/*
 * Caches the favourite screen's ad container and search view as fields, each found once by id
 * under the root when the binding is built, so callers read fields instead of searching the view
 * tree.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sharif.vocapower.R;
import sharif.vocapower.ui.search.MaterialSearchView;

/**
 * Binding for the favorite_activity layout: its views, looked up by id.
 */
public abstract class ActivityFavoriteBinding extends ViewDataBinding {
    public final FrameLayout adViewFavoriteWord;
    public final MaterialSearchView materialSearchView;

    protected ActivityFavoriteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById returns null when the layout has no view with this id, so this field can
        // then be null.
        this.adViewFavoriteWord = root.findViewById(R.id.ad_view_favorite_word);
        this.materialSearchView = root.findViewById(R.id.material_search_view);
    }
}
