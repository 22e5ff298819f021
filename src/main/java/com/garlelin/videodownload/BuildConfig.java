package com.garlelin.videodownload;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
