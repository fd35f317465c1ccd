/*
 * Maps indicator codes to numeric ids and keeps on/off flags keyed by those ids. Lookups
 * upper-case the code with the default locale, so "boll" and "BOLL" match, and unknown codes give
 * -1. getIndicatorId tries the main-chart table before the sub-chart table. The four codes found
 * in both tables (MA, EMA, SAR, BOLL) carry the same id in each, so the order of lookup never
 * changes their result.
 */
package app.chart;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public abstract class IndicatorTypes {
    /**
     * Built once in the static block and returned by getDefaultStates as the same mutable map,
     * without a copy.
     */
    private static final Map defaultStates;

    public static final Map mergeStates(Map states, Map newStates) {
        // Works on a copy, so the input map is left as it is. Each new flag is ORed with the old
        // one, and a missing key counts as false: {9=true} merged with {9=false, 10=true} gives
        // {9=true, 10=true}, so a merge never turns a flag off.
        Map result = MapsKt.toMutableMap(states);
        for (Map.Entry entry : (Set<Map.Entry>) newStates.entrySet()) {
            int key = ((Number) entry.getKey()).intValue();
            boolean value = ((Boolean) entry.getValue()).booleanValue();
            result.put(Integer.valueOf(key), (Boolean) result.getOrDefault(Integer.valueOf(key), Boolean.FALSE) || value);
        }
        return result;
    }

    public static final Map getDefaultStates() {
        return defaultStates;
    }

    public static final int getIndicatorId(String code) {
        int mainId = getMainIndicatorId(code);
        return mainId == -1 ? getSubIndicatorId(code) : mainId;
    }

    public static final int getMainIndicatorId(String code) {
        switch (code.toUpperCase(Locale.getDefault())) {
            case "HANDLE_LINE":
                return 1;
            case "MA":
                return 9;
            case "EMA":
                return 11;
            case "SAR":
                return 14;
            case "BOLL":
                return 8;
            default:
                return -1;
        }
    }

    public static final int getSubIndicatorId(String code) {
        switch (code.toUpperCase(Locale.getDefault())) {
            case "VOLUME":
                return 10;
            case "STOCH_RSI":
                return 22;
            case "MA":
                return 9;
            case "VR":
                return 26;
            case "WR":
                return 13;
            case "ATR":
                return 17;
            case "CCI":
                return 24;
            case "DMA":
                return 19;
            case "DMI":
                return 12;
            case "EMA":
                return 11;
            case "EMV":
                return 18;
            case "KDJ":
                return 6;
            case "OBV":
                return 16;
            case "PSY":
                return 21;
            case "ROC":
                return 25;
            case "RSI":
                return 7;
            case "SAR":
                return 14;
            case "BIAS":
                return 20;
            case "BOLL":
                return 8;
            case "MACD":
                return 5;
            case "TRIX":
                return 23;
            default:
                return -1;
        }
    }

    static {
        // All 21 codes appear in the sub-chart table with distinct ids, so the map ends with 21
        // entries, each false. HANDLE_LINE, id 1, is not among them.
        Iterable codes = CollectionsKt.listOf("MA", "EMA", "BOLL", "SAR", "VOLUME", "KDJ", "RSI", "MACD", "OBV", "ATR", "EMV", "DMA", "BIAS", "PSY", "STOCH_RSI", "TRIX", "CCI", "ROC", "VR", "DMI", "WR");

        // The initial capacity is sized so the 21 entries fit without rehashing and is never below
        // 16. LinkedHashMap keeps the codes in their listed order.
        LinkedHashMap states = new LinkedHashMap(
                RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(codes, 10)), 16));

        for (Object element : codes) {
            String code = (String) element;
            Pair pair = TuplesKt.to(getSubIndicatorId(code), Boolean.FALSE);
            states.put(pair.getFirst(), pair.getSecond());
        }
        defaultStates = states;
    }
}
