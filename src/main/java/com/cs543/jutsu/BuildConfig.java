package com.cs543.jutsu;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
