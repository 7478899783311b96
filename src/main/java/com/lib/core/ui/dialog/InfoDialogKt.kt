/*
 * Branches on a dialog result code: 0 runs cancel; with three branches, 1 runs submit and -1 runs
 * center.
 */
@file:JvmName("InfoDialogKt")

package com.lib.core.ui.dialog

fun Int.nextStep(cancel:()->Unit={},submit:()->Unit={}){
    when(this){
        0->cancel()
        else->submit()
    }
}

fun Int.nextStep(cancel:()->Unit={},center:()->Unit={},submit:()->Unit={}){
    when(this){
        0->cancel()
        1->submit()
        else->center()
    }
}
