package com.onesignal.classnames

import com.onesignal.influence.data.OSInAppMessageTracker
import com.onesignal.influence.data.OSNotificationTracker

object ClassNameCache {
    /**
     * Both names are read once, when this object is first accessed.
     */
    val primaryClassName: String = OSInAppMessageTracker::class.java.canonicalName
    val secondaryClassName: String = OSNotificationTracker::class.java.canonicalName
}
