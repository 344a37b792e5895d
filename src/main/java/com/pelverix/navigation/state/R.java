package com.pelverix.navigation.state;

public final class R {
  private R() {}
}
