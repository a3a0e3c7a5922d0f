/*
 * Byte-size constants: one kilobyte and one megabyte in bytes.
 */
package com.dorletor.app.android.a;

public class Constants {
    public static final int ONE_KB = 1024;
    public static final int ONE_MB = 1024 * 1024;

     private Constants(){

    }
}
