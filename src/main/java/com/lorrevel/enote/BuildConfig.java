package com.lorrevel.enote;

/* Automatically generated constants. Do not modify this class. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
