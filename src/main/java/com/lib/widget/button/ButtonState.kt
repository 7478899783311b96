/*
 * Root of the closed set of states a StateButtonView can take.
 */
package com.lib.widget.button

sealed class ButtonState
