/*
 * State with a grey background in which taps are ignored.
 */
package com.lib.widget.button

object LoadingState : ButtonState()
