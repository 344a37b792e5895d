package com.pelverix.navigation.data;

public final class R {
  private R() {}
}
