package app.chart

/**
 * Represents the state of a chart data load operation.
 */
sealed class LoadState {
  /**
   * Data-free singletons, so states compare by identity or with is.
   */
  object Loading : LoadState()

  object Empty : LoadState()

  object Failed : LoadState()
}
