/*
 * Resolves data-binding layout ids and root-view tags into the app's binding classes for eight
 * layouts. A layout resource id is first mapped through layoutCodes to a small local code. The
 * root view's tag is then checked against the expected "layout/<name>_0" string before the
 * matching binding is built. LayoutIdMap pairs the same tags and ids the other way, from tag to
 * resource id, and BrIdMap names binding variable ids. Layouts this mapper doesn't know are left
 * to the base adapters mapper that collectDependencies returns.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ActivityFavoriteBindingImpl;
import app.databinding2.BottomSheetAddWordBindingImpl;
import app.databinding2.DialogRatingBindingImpl;
import app.databinding2.EmptyMnemonicViewBindingImpl;
import app.databinding2.FragmentFavoriteBindingImpl;
import app.databinding2.FragmentMainBindingImpl;
import app.databinding2.FragmentTextSelectionBindingImpl;
import app.databinding2.FragmentWordDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sharif.vocapower.R;

public class VocaDataBinderMapper extends DataBinderMapper {

    private static final int LAYOUT_BOTTOMSHEETADDWORD = 1;

    private static final int LAYOUT_DETAILWORDFRAGMENT = 2;

    private static final int LAYOUT_DIALOGRATING = 3;

    private static final int LAYOUT_EMPTYMNEMONICVIEW = 4;

    private static final int LAYOUT_FAVORITEACTIVITY = 5;

    private static final int LAYOUT_FAVORITEFRAGMENT = 6;


    private static final int LAYOUT_MAINFRAGMENT = 7;

    private static final int LAYOUT_TEXTSELECTIONFRAGMENT = 8;

    /**
     * Maps each layout resource id to a local code from 1 to 8. SparseIntArray.get returns 0 for a
     * missing key, so getDataBinder treats only codes above 0 as known layouts.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(8);

    static {
        layoutCodes.put(R.layout.bottom_sheet_add_word, LAYOUT_BOTTOMSHEETADDWORD);
        layoutCodes.put(R.layout.detail_word_fragment, LAYOUT_DETAILWORDFRAGMENT);
        layoutCodes.put(R.layout.dialog_rating, LAYOUT_DIALOGRATING);
        layoutCodes.put(R.layout.empty_mnemonic_view, LAYOUT_EMPTYMNEMONICVIEW);
        layoutCodes.put(R.layout.favorite_activity, LAYOUT_FAVORITEACTIVITY);
        layoutCodes.put(R.layout.favorite_fragment, LAYOUT_FAVORITEFRAGMENT);
        layoutCodes.put(R.layout.main_fragment, LAYOUT_MAINFRAGMENT);
        layoutCodes.put(R.layout.text_selection_fragment, LAYOUT_TEXTSELECTIONFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                         int layoutId) {
        // Example: R.layout.main_fragment gives 7, so the view must carry the tag
        // "layout/main_fragment_0" to get a FragmentMainBindingImpl. An unlisted layout gives 0
        // and falls through to null.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag can't be matched to a variant, so this fails at
            // once instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_BOTTOMSHEETADDWORD: {
                    if ("layout/bottom_sheet_add_word_0".equals(tag)) {
                        return new BottomSheetAddWordBindingImpl(component, view);
                    }
                    // A tag for another layout or variant ends here instead of building a binding
                    // over the wrong views; each case below follows the same pattern.
                    throw new IllegalArgumentException("The tag for bottom_sheet_add_word is invalid. Received: " + tag);
                }
                // The detail_word_fragment layout is bound by FragmentWordDetailBindingImpl, so
                // the layout name and the class name differ in this case.
                case LAYOUT_DETAILWORDFRAGMENT: {
                    if ("layout/detail_word_fragment_0".equals(tag)) {
                        return new FragmentWordDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for detail_word_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGRATING: {
                    if ("layout/dialog_rating_0".equals(tag)) {
                        return new DialogRatingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_rating is invalid. Received: " + tag);
                }
                case LAYOUT_EMPTYMNEMONICVIEW: {
                    if ("layout/empty_mnemonic_view_0".equals(tag)) {
                        return new EmptyMnemonicViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for empty_mnemonic_view is invalid. Received: " + tag);
                }
                case LAYOUT_FAVORITEACTIVITY: {
                    if ("layout/favorite_activity_0".equals(tag)) {
                        return new ActivityFavoriteBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for favorite_activity is invalid. Received: " + tag);
                }
                case LAYOUT_FAVORITEFRAGMENT: {
                    if ("layout/favorite_fragment_0".equals(tag)) {
                        return new FragmentFavoriteBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for favorite_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_MAINFRAGMENT: {
                    if ("layout/main_fragment_0".equals(tag)) {
                        return new FragmentMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_TEXTSELECTIONFRAGMENT: {
                    if ("layout/text_selection_fragment_0".equals(tag)) {
                        return new FragmentTextSelectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for text_selection_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layouts not in layoutCodes, which leaves them to other mappers such as
        // the dependency.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        // For a set of root views, a null or empty array gives null. Otherwise a known layout
        // still needs a tag on its first view, but no path here builds a binding, so the result is
        // always null.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag, or one not in LayoutIdMap, maps to 0, the same "unknown" value that
        // layoutCodes uses.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, as "_all"; any other id gives null from the SparseArray.
        return BrIdMap.brIds.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns one dependency, so lookups this mapper can't answer are handed to the base
        // adapters library's mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    public static class BrIdMap {
        public static final SparseArray<String> brIds = new SparseArray<String>(1);

        static {
            brIds.put(0, "_all");
        }
    }

    public static class LayoutIdMap {
        /**
         * Pairs each tag string with the resource id that getDataBinder expects for it. For
         * example, getLayoutId("layout/dialog_rating_0") returns R.layout.dialog_rating.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(8);

        static {
            layoutIds.put("layout/bottom_sheet_add_word_0", R.layout.bottom_sheet_add_word);
            layoutIds.put("layout/detail_word_fragment_0", R.layout.detail_word_fragment);
            layoutIds.put("layout/dialog_rating_0", R.layout.dialog_rating);
            layoutIds.put("layout/empty_mnemonic_view_0", R.layout.empty_mnemonic_view);
            layoutIds.put("layout/favorite_activity_0", R.layout.favorite_activity);
            layoutIds.put("layout/favorite_fragment_0", R.layout.favorite_fragment);
            layoutIds.put("layout/main_fragment_0", R.layout.main_fragment);
            layoutIds.put("layout/text_selection_fragment_0", R.layout.text_selection_fragment);
        }
    }
}
