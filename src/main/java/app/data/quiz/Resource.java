package app.data.quiz;

/**
 * Pairs a Status with a payload of type T. The cast to T is unchecked.
 */
public final class Resource<T> {
    public final Status status;
    public final T data;

    public Resource(Status status, Object data, String message, p.n.c.f marker) {
        this.status = status;
        this.data = (T) data;
    }

}
