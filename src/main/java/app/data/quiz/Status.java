/*
 * The three states a Resource can report: success, error or loading.
 */
package app.data.quiz;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
