package com.ixvario.util;

/**
 * A state paired with an untyped payload. Only LOADING and SUCCESS have factories, and loading
 * always carries null.
 */
public class Resource {

    public final State state;

    public final Object data;

    private Resource(State state, Object data) {
        this.state = state;
        this.data = data;
    }

    public static Resource loading() {
        return new Resource(State.LOADING, null);
    }

    public static Resource success(Object data) {
        return new Resource(State.SUCCESS, data);
    }

    public enum State {

        LOADING,

        SUCCESS,

        ERROR
    }

}
