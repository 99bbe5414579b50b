/*
 * Pairs a Status value with a payload of type T, both fixed at construction.
 */
package app.data.quiz;

import kotlin.jvm.internal.DefaultConstructorMarker;
public final class Resource<T> {
    public final Status status;
    public final T data;

    public Resource(Status status, Object data, String message, DefaultConstructorMarker marker) {
        this.status = status;
        this.data = (T) data;
    }

}
