/*
 * Theme choices, declared with the lowercase constant names light and dark.
 */
package com.ixvario.kline

enum class ThemeName {
     light,
     dark
}
