package com.dalmemex;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
