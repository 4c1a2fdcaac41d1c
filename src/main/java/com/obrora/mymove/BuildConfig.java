package com.obrora.mymove;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
