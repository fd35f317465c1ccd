// Stand-in for the K-line engine's enumeration of the same name (com.wk.chart), not the engine's own code.
package com.wk.chart.enumeration

enum class DataDisplayType { REAL_TIME, HISTORY }

enum class LineStyle { SOLID, DOTTED, SCALE_INSIDE, SCALE_OUTSIDE, NONE }

enum class LoadingType { REFRESH_LOADING, LEFT_LOADING, RIGHT_LOADING }

enum class RenderModel { CANDLE, DEPTH }

enum class ObserverArg { INIT, RESET, UPDATE, REFRESH, ADD, NORMAL, ATTR_UPDATE }
