/*
 * Immutable pairing of a load state with optional data; loading() carries null data and success()
 * carries the given value.
 */
package com.ixvario.util;

public class Resource<T> {

    public final State state;

    public final T data;

    private Resource(State state, T data) {
        this.state = state;
        this.data = data;
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(State.LOADING, null);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(State.SUCCESS, data);
    }

    public enum State {

        LOADING,

        SUCCESS,

        ERROR
    }

}
