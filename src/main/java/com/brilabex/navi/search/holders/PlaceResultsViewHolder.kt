/*
 * Search-result holder for PoiDataInfo items. It gets its item view model from the factory,
 * passing in the click listener and the optional search position. Binding and updating are left to
 * ResultViewHolder.
 */
package com.brilabex.navi.search.holders

import com.brilabex.navi.databinding.ItemSearchResultBinding
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.utils.results.OnClickListener
import com.brilabex.navi.utils.results.viewmodel.ResultItemViewModelFactory
import com.brilabex.sdk.position.GeoCoordinates

class PlaceResultsViewHolder(itemViewBinding: ItemSearchResultBinding,
                             listener: OnClickListener<PoiDataInfo>?,
                             searchPosition: GeoCoordinates?,
                             factory: ResultItemViewModelFactory<PoiDataInfo>)
    : ResultViewHolder<PoiDataInfo>(itemViewBinding, factory.create(listener, searchPosition))
