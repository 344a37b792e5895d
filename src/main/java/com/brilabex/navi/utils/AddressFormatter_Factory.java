/*
 * Creates AddressFormatter objects, each built on a CountryNameFormatter taken from its provider
 * when get() runs.
 */
package com.brilabex.navi.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * get() itself constructs a new formatter on every call. A single shared instance under the
 * Singleton scope has to come from whatever wrapper the graph places around this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AddressFormatter_Factory implements Factory<AddressFormatter> {
  private final Provider<CountryNameFormatter> countryNameFormatterProvider;

  public AddressFormatter_Factory(Provider<CountryNameFormatter> countryNameFormatterProvider) {
    this.countryNameFormatterProvider = countryNameFormatterProvider;
  }

  @Override
  public AddressFormatter get() {
    return newInstance(countryNameFormatterProvider.get());
  }

  public static AddressFormatter_Factory create(
      Provider<CountryNameFormatter> countryNameFormatterProvider) {
    return new AddressFormatter_Factory(countryNameFormatterProvider);
  }

  public static AddressFormatter newInstance(CountryNameFormatter countryNameFormatter) {
    return new AddressFormatter(countryNameFormatter);
  }
}
