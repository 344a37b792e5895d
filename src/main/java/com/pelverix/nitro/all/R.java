package com.pelverix.nitro.all;

public final class R {
  private R() {}
}
