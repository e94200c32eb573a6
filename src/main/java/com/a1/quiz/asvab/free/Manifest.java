/*
 * Holds one string constant naming this package's C2D_MESSAGE permission.
 */
package com.a1.quiz.asvab.free;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.a1.quiz.asvab.free.permission.C2D_MESSAGE";
    }
}
