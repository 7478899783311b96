/*
 * State in which the button turns grey and ignores taps.
 */
package com.lib.widget.button

object DisabledState : ButtonState()
