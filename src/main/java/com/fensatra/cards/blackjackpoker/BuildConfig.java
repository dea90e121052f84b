package com.fensatra.cards.blackjackpoker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
