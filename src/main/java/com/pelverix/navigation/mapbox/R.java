package com.pelverix.navigation.mapbox;

public final class R {
  private R() {}
}
