/*
 * Base for controllers: attach ignores its subject and only runs injectMembers, an empty hook for
 * subclasses.
 */
package com.dalbevo.calculator.base;

import androidx.annotation.NonNull;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ComponentController {

    public void attach(@NonNull Object subject) {
        injectMembers();
    }

    public void injectMembers() {
    }
}
