/*
 * Pair of two strings fixed by the constructor and read back through two getters, with no setters.
 */
package A2;

public final class StringPair {

    private String first;
    private String second;

    public StringPair(String first, String second) {
        super();
        this.first = first;
        this.second = second;
    }

    public final String getFirst() {
        return first;
    }

    public final String getSecond() {
        return second;
    }
}
