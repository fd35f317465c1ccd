/*
 * Runs a Kotlin no-argument function and returns its result, or defaultValue when it throws any
 * Exception; Errors still propagate.
 */
package util;

import kotlin.jvm.functions.Function0;

public abstract class SafeCall {

  public static final <T> T invokeOrDefault(Function0<? extends T> block, T defaultValue) {
    T result;
    try {
      result = (T) block.invoke();
    } catch (Exception ignored) {
      result = defaultValue;
    }

    return result;
  }

}
