/*
 * Supplies the "my position" row from the last known position. At construction, a valid position
 * is reverse-geocoded, and the first result is turned into PoiData and an address subtitle. A
 * failed lookup counts as an empty result list, so the row still gets PoiData that holds only the
 * coordinates. Clicks pass that PoiData to the listener set through setOnClickListener, but only
 * after the lookup has produced it, and onCleared stops a lookup still in progress.
 */
package com.brilabex.navi.search.viewmodel.items

import androidx.databinding.Bindable
import com.brilabex.navi.BR
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.poidetail.PoiDataBuilder
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.search.holders.MyPositionViewHolder
import com.brilabex.navi.utils.AddressFormatUtils
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.rx.search.RxReverseGeocoder
import com.brilabex.sdk.search.ResultType
import com.brilabex.sdk.search.ReverseGeocodingResult
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class MyPositionViewModel @Inject constructor(
        currentPositionModel: CurrentPositionModel,
        rxReverseGeocoder: RxReverseGeocoder
) : BindableViewModel() {

    /**
     * Null until the reverse geocoding result arrives; only this class can set it.
     */
    @get:Bindable
    var subtitle: String? = null
        private set

    private val compositeDisposable = CompositeDisposable()

    private var poiData: PoiData? = null
    private var onClickListener: MyPositionViewHolder.OnClickListener? = null

    /**
     * Non-null exactly when the last known position was valid at construction, which is what
     * hasValidPosition reports.
     */
    private var myPosition: GeoCoordinates? = null

    init {
        val position = currentPositionModel.lastKnownPosition
        if (position.isValid) {
            val coordinates = position.coordinates
            myPosition = coordinates
            // Errors are replaced with an empty list, so onResults always runs and a click still
            // has data to deliver.
            compositeDisposable.add(rxReverseGeocoder.reverseGeocode(coordinates!!)
                    .onErrorResumeNext(Single.just(ArrayList()))
                    .subscribe(::onResults))
        } else {
            myPosition = null
        }
    }

    private fun onResults(results: List<ReverseGeocodingResult>) {
        // Only the first geocoding result is used: its names fill the address fields, and the data
        // type is set to house number.
        poiData = if (results.isNotEmpty()) {
            val names = results[0].names
            PoiDataBuilder()
                    .setCoordinates(myPosition)
                    .setIso(names.countryIso)
                    .setCity(names.city)
                    .setStreet(names.street)
                    .setHouseNumber(names.houseNumber)
                    .setDataType(ResultType.HOUSE_NUMBER)
                    .build()
        } else {
            // With no results, the PoiData carries only the coordinates.
            PoiDataBuilder()
                    .setCoordinates(myPosition)
                    .build()
        }

        poiData?.let { poiData ->
            subtitle = AddressFormatUtils.generateAddressTitle(
                    poiData.poiName,
                    poiData.city,
                    poiData.postal,
                    poiData.street,
                    poiData.houseNumber,
                    poiData.iso,
                    poiData.coordinates
            )
        }

        // Bound views are notified even when the subtitle text has not changed.
        notifyPropertyChanged(BR.subtitle)
    }

    fun hasValidPosition(): Boolean {
        return myPosition != null
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    /**
     * Does nothing until onResults has built the PoiData.
     */
    fun onItemClick() {
        poiData?.let { poiData ->
            onClickListener?.onMyPositionClick(poiData)
        }
    }

    fun setOnClickListener(onClickListener: MyPositionViewHolder.OnClickListener) {
        this.onClickListener = onClickListener
    }
}
