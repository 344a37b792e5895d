/*
 * Assisted-injection delegate behind MapResultItemViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a MapResultItemViewModel from them together with the assisted values.
 */
package com.brilabex.navi.search.viewmodel.items;

import com.brilabex.navi.managers.distance.DistanceFormatter;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.poidatainfo.PoiDataInfo;
import com.brilabex.navi.position.CurrentPositionModel;
import com.brilabex.navi.utils.AddressFormatter;
import com.brilabex.navi.utils.results.OnClickListener;
import com.brilabex.sdk.position.GeoCoordinates;
import java.util.List;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Holds providers for the four injected dependencies of MapResultItemViewModel. The click listener
 * and the position are per-item values, so callers supply them on each get call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapResultItemViewModel_Factory {
  // Each provider is resolved only when get runs, so creating this factory does not create a
  // formatter, the settings or the position model.
  private final Provider<AddressFormatter> addressFormatterProvider;

  private final Provider<DistanceFormatter> distanceFormatterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<CurrentPositionModel> currentPositionModelProvider;

  // Stores the providers in the order the constructor receives them; get reads them in that same
  // order.
  public MapResultItemViewModel_Factory(Provider<AddressFormatter> addressFormatterProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider) {
    this.addressFormatterProvider = addressFormatterProvider;
    this.distanceFormatterProvider = distanceFormatterProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.currentPositionModelProvider = currentPositionModelProvider;
  }

  // The caller's listener and position come first, followed by one get from each provider, which
  // matches the constructor of MapResultItemViewModel position by position. Two calls with the
  // same arguments still build two separate item view models.
  public MapResultItemViewModel get(OnClickListener<PoiDataInfo> listener, GeoCoordinates position) {
    return newInstance(listener, position, addressFormatterProvider.get(), distanceFormatterProvider.get(), settingsManagerProvider.get(), currentPositionModelProvider.get());
  }

  // A static factory with the same effect as the constructor. It takes the providers in the same
  // order, which newInstance and get rely on.
  public static MapResultItemViewModel_Factory create(Provider<AddressFormatter> addressFormatterProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider) {
    return new MapResultItemViewModel_Factory(addressFormatterProvider, distanceFormatterProvider, settingsManagerProvider, currentPositionModelProvider);
  }

  // Builds the item view model directly from plain values, without providers. The listener is
  // typed to PoiDataInfo, and the position is a GeoCoordinates supplied by the caller.
  public static MapResultItemViewModel newInstance(OnClickListener<PoiDataInfo> listener,
      GeoCoordinates position,
      AddressFormatter addressFormatter,
      DistanceFormatter distanceFormatter,
      SettingsManager settingsManager,
      CurrentPositionModel currentPositionModel) {
    return new MapResultItemViewModel(listener, position, addressFormatter, distanceFormatter, settingsManager, currentPositionModel);
  }
}
