package com.wk.chart.enumeration

import androidx.annotation.IntDef

/**
 * 集中以下指标类型
 */
@IntDef(flag = true,
		value = [IndexType.NONE,
			IndexType.CANDLE,
			IndexType.TIME_LINE, IndexType.VOLUME,
			IndexType.DEPTH,
			IndexType.MACD,
			IndexType.KDJ,
			IndexType.RSI,
			IndexType.BOLL,
			IndexType.CANDLE_MA,
			IndexType.VOLUME_MA,
			IndexType.EMA,
			IndexType.DMI,
			IndexType.WR,
			IndexType.SAR,
			IndexType.MA,
			IndexType.OBV,
			IndexType.ATR,
			IndexType.EMV,
			IndexType.DMA,
			IndexType.BIAS,
			IndexType.PSY,
			IndexType.STOCH_RSI,
			IndexType.TRIX,
			IndexType.CCI,
			IndexType.ROC,
			IndexType.VR])
/**
 * Source retention means the annotation exists only for lint checks on Int parameters and fields,
 * so compiled code sees plain Ints.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class IndexType {
	/**
	 * Values run consecutively from 1 to 26, with NONE as -1; 0 is not a member, so a
	 * default-initialised Int never holds a listed type.
	 */
	companion object {
		/**
		 * none type
		 */
		const val NONE = -1;

		/**
		 * candle type
		 */
		const val CANDLE = 1;

		/**
		 * time line type
		 */
		const val TIME_LINE = 2;

		/**
		 * volume type
		 */
		const val VOLUME = 3;

		/**
		 * depth type
		 */
		const val DEPTH = 4;

		/**
		 * macd type
		 */
		const val MACD = 5;

		/**
		 * kdj type
		 */
		const val KDJ = 6;

		/**
		 * rsi type
		 */
		const val RSI = 7;

		/**
		 * boll type
		 */
		const val BOLL = 8;

		/**
		 * candle ma type
		 */
		const val CANDLE_MA = 9;

		/**
		 * volume ma
		 */
		const val VOLUME_MA = 10;

		/**
		 * ema type
		 */
		const val EMA = 11;

		/**
		 * dmi type
		 */
		const val DMI = 12;

		/**
		 * wr type
		 */
		const val WR = 13;

		/**
		 * sar type
		 */
		const val SAR = 14;

		/**
		 * ma type
		 */
		const val MA = 15;

		/**
		 * obv type
		 */
		const val OBV = 16;

		/**
		 * atr type
		 */
		const val ATR = 17;

		/**
		 * emv type
		 */
		const val EMV = 18;

		/**
		 * dma type
		 */
		const val DMA = 19;

		/**
		 * bias type
		 */
		const val BIAS = 20;

		/**
		 * psy type
		 */
		const val PSY = 21;

		/**
		 * stoch rsi type
		 */
		const val STOCH_RSI = 22;

		/**
		 * trix type
		 */
		const val TRIX = 23;

		/**
		 * cci type
		 */
		const val CCI = 24;

		/**
		 * roc type
		 */
		const val ROC = 25;

		/**
		 * vr type
		 */
		const val VR = 26;
	}
}
