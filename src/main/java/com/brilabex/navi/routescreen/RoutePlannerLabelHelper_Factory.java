/*
 * Builds RoutePlannerLabelHelper objects from a DateTimeFormatter provider and a DistanceFormatter
 * provider. The Singleton scope recorded on the class is applied by the component that holds this
 * factory. get itself makes a new helper on every call, so code that calls it directly gets
 * separate instances.
 */
package com.brilabex.navi.routescreen;

import com.brilabex.navi.managers.datetime.DateTimeFormatter;
import com.brilabex.navi.managers.distance.DistanceFormatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RoutePlannerLabelHelper_Factory implements Factory<RoutePlannerLabelHelper> {
  private final Provider<DateTimeFormatter> dateTimeFormatterProvider;

  private final Provider<DistanceFormatter> distanceFormatterProvider;

  public RoutePlannerLabelHelper_Factory(Provider<DateTimeFormatter> dateTimeFormatterProvider,
      Provider<DistanceFormatter> distanceFormatterProvider) {
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
    this.distanceFormatterProvider = distanceFormatterProvider;
  }

  @Override
  public RoutePlannerLabelHelper get() {
    // The date-time formatter is resolved before the distance formatter, which matches the
    // parameter order of newInstance and of the helper's constructor.
    return newInstance(dateTimeFormatterProvider.get(), distanceFormatterProvider.get());
  }

  public static RoutePlannerLabelHelper_Factory create(
      Provider<DateTimeFormatter> dateTimeFormatterProvider,
      Provider<DistanceFormatter> distanceFormatterProvider) {
    return new RoutePlannerLabelHelper_Factory(dateTimeFormatterProvider, distanceFormatterProvider);
  }

  public static RoutePlannerLabelHelper newInstance(DateTimeFormatter dateTimeFormatter,
      DistanceFormatter distanceFormatter) {
    return new RoutePlannerLabelHelper(dateTimeFormatter, distanceFormatter);
  }
}
