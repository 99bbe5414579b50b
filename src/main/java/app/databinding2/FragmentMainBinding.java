/*
 * Holds the home screen's two lists, categories and lessons, found by id at construction, and
 * inflate builds it from main_fragment through DataBindingUtil. HomeFragment shows one list at a
 * time by switching their visibility, and sets their layout managers and adapters itself.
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
 * Binding for the main_fragment layout: its views, looked up by id.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
    public final RecyclerView rvCategory;
    public final RecyclerView rvLesson;

    protected FragmentMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.rvCategory = root.findViewById(R.id.rv_category);
        this.rvLesson = root.findViewById(R.id.rv_lesson);
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.main_fragment, root, attachToRoot);
    }
}
