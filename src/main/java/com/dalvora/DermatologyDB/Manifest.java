/*
 * Holds the full name of the app's C2D_MESSAGE permission as a constant.
 */
package com.dalvora.DermatologyDB;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dalvora.DermatologyDB.permission.C2D_MESSAGE";
    }
}
