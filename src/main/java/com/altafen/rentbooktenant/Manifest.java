/*
 * Holds the app's custom permission name as a string constant.
 */
package com.altafen.rentbooktenant;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.altafen.rentbooktenant.permission.MIPUSH_RECEIVE";
    }
}
