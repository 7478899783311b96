package com.lib.core.extensions

// The block for false comes first, so a single trailing lambda runs when the value is true.
inline fun Boolean.ifTrue(False:()->Unit={}, True:()->Unit={}){
    if(this){
        True.invoke()
    }else{
        False.invoke()
    }
}

// The block for true comes first, so a single trailing lambda runs when the value is false.
inline fun Boolean.ifFalse(True:()->Unit={}, False:()->Unit={}){
    if(this){
        True.invoke()
    }else{
        False.invoke()
    }
}

/**
 * The non-null block comes first, so a lone trailing lambda runs only on null.
 */
inline fun <T:Any> T?.isNull(notNull:(T)->Unit={}, Null:()->Unit={}){
    if(this==null){
        Null.invoke()
    }else{
        notNull.invoke(this)
    }
}

/**
 * The null block comes first, so a lone trailing lambda gets the non-null value.
 */
inline fun <T:Any> T?.isNotNull(Null:()->Unit={}, notNull:(T)->Unit={}){
    if(this==null){
        Null.invoke()
    }else {
        notNull.invoke(this)
    }
}

inline fun Any?.isNull() = this == null

inline fun Any?.isNotNull() = this != null
