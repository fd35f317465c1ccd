// Stand-in for the K-line engine's number abbreviation setting (K/M/B suffixes), not the engine's
// own class: the decimals an abbreviated number keeps.
package model;

public class AbbreviationRule {
    private int precision = 2;

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }
}
