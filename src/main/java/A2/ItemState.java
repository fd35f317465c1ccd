/*
 * Holds display state for one item as plain mutable fields: three text values, a visibility flag
 * and two integer positions. Each field is read or written through its own final accessor with no
 * checks, so the strings start null, the flag false and the integers zero.
 */
package A2;

public final class ItemState {

    private String title;
    private String subtitle;
    private String label;
    private boolean visible;

    private int index;
    private int count;

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final String getLabel() {
        return label;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getTitle() {
        return title;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
