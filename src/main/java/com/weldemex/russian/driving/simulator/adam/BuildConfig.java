package com.weldemex.russian.driving.simulator.adam;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
