/*
 * Holds mutable state for a range: start and end indices, an offset, a priority, a selected index,
 * two strings and an enabled flag. The setters store values as given, without checking that start
 * and end are ordered or in range.
 */
package A2;

public final class RangeState {

    private int startIndex;
    private int endIndex;
    private int offset;
    private boolean enabled;
    private int priority;
    /**
     * Text and hint start as empty strings rather than null, so reading them before any setter
     * runs gives a non-null value.
     */
    private String text = "";
    /**
     * Starts at -1, unlike the other integers, which default to zero.
     */
    private int selectedIndex = -1;
    private String hint = "";

    public final int getOffset() {
        return offset;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final int getEndIndex() {
        return endIndex;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final int getPriority() {
        return priority;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final String getHint() {
        return hint;
    }

    public final void setHint(String hint) {
        this.hint = hint;
    }

    public final int getStartIndex() {
        return startIndex;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
