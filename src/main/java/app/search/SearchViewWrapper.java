/*
 * Minimal SearchViewOwner that holds a MaterialSearchView so the animator listeners can reach its
 * listener.
 */
package app.search;

import sharif.vocapower.ui.search.MaterialSearchView;

public class SearchViewWrapper implements SearchViewOwner {


    public final MaterialSearchView searchView;

    public SearchViewWrapper(MaterialSearchView materialSearchView) {
        this.searchView = materialSearchView;
    }
}
