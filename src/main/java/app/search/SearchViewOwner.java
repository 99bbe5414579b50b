/*
 * Empty marker type for objects that own a search view; the animator listeners cast it to
 * SearchViewWrapper.
 */
package app.search;

public interface SearchViewOwner {

}
