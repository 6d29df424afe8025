package com.alnotro;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
