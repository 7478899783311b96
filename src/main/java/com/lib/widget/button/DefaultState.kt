/*
 * State in which the button shows its colour and accepts taps.
 */
package com.lib.widget.button

object DefaultState : ButtonState()
