package com.onesignal.classnames

import com.onesignal.y3.b.b_2
import com.onesignal.y3.b.d_2

object ClassNameCache {
    /**
     * Both names are read once, when this object is first accessed.
     */
    val primaryClassName: String = b_2::class.java.canonicalName
    val secondaryClassName: String = d_2::class.java.canonicalName
}
