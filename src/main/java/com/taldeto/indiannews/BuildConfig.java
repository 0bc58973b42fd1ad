package com.taldeto.indiannews;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
