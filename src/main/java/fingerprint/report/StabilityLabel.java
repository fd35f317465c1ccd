package fingerprint.report;

import fingerprint.format.Formatter;
import fingerprint.signal.SignalGroup;
import signals.SignalItem;

import com.zalmeza.android.fingerprint.info_providers.q_2;
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Formats either the primary signal alone or the primary and fallback signals, depending on the group's kind.
 */
public final class StabilityLabel extends SignalGroup {

    private final Formatter formatter;
    private final SignalSet signals;

    public StabilityLabel(q_2 provider, Formatter formatter, int kind) {
        super(kind);
        this.formatter = formatter;
        // The signal set is built once here and shared by every describe call.
        this.signals = new SignalSet(provider.b(), provider.a());
    }

    private List<SignalItem> primarySignals() {
        return CollectionsKt.listOf(signals.primary());
    }

    private List<SignalItem> fallbackSignals() {
        // The order is primary then fallback, and the formatter receives the signals in this
        // order.
        return CollectionsKt.listOf(new SignalItem[]{signals.primary(), signals.fallback()});
    }

    /**
     * Kind 1 uses only the primary signal at {@link StabilityLevel#UNIQUE}; every other kind
     * uses the primary and fallback signals at the requested stability.
     */
    @Override
    public String describe(StabilityLevel stability) {
        List<SignalItem> displayed;
        if (kind() == 1) {
            // The stability argument is ignored for kind 1.
            displayed = select(primarySignals(), StabilityLevel.UNIQUE);
        } else if (kind() != 2) {
            displayed = select(fallbackSignals(), stability);
        } else {
            displayed = select(fallbackSignals(), stability);
        }
        return formatter.format(displayed);
    }
}
