/*
 * Holds the favourites list's RecyclerView, found by id when the binding is built, and inflate
 * builds it from the favorite_fragment layout through DataBindingUtil. FavoriteFragment inflates
 * it unattached and sets the list's layout manager and adapter itself.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sharif.vocapower.R;

/**
 * Binding for the favorite_fragment layout: its views, looked up by id.
 */
public abstract class FragmentFavoriteBinding extends ViewDataBinding {
    public final RecyclerView rvFavorite;

    protected FragmentFavoriteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.rvFavorite = root.findViewById(R.id.rv_favorite);
    }

    public static FragmentFavoriteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.favorite_fragment, root, attachToRoot);
    }
}
