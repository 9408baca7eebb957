package com.prirara.nature.wallpaper;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
