// Stand-in for the K-line engine's price-conversion setting, not the engine's own class: a rate,
// a symbol and the decimals of the converted price; off unless a rate other than 1 is set.
package model;

public class Quote {
    private final double rate;
    private final String symbol;
    private final int precision;

    public Quote(double rate, String symbol, int precision) {
        this.rate = rate;
        this.symbol = symbol == null ? "" : symbol;
        this.precision = precision;
    }

    public boolean isEnabled() {
        return rate != 1.0;
    }

    public double getRate() {
        return rate;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getPrecision() {
        return precision;
    }
}
