/*
 * Shows a feed of Feed items in a RecyclerView and picks one of three row layouts for each item.
 * Lists come in through submitList, which passes a copy to an AsyncListDiffer. The differ compares
 * entries with diffCallback and reports the changes through FeedRecyclerChangeCallback, which
 * turns them into adapter notifications. Item counts, type lookups and binding all read the
 * differ's current list. Only track rows get data: they load a profile picture and a track map
 * through Glide, and they ask the Interaction for a cached TrackAsset or to download one when no
 * map URL is known.
 */
package com.zenribex.litpromx.modules.ktmanalytics.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenribex.litpromx.modules.ktmanalytics.R
import com.zenribex.litpromx.modules.ktmanalytics.databinding.ItemKtmFeedHintBinding
import com.zenribex.litpromx.modules.ktmanalytics.databinding.LayoutFeedListItemImageKtmBinding
import com.zenribex.litpromx.modules.ktmanalytics.models.KTMFeedHelper
import com.zenribex.litpromx.modules.lpmain.models.Feed
import com.zenribex.litpromx.modules.lpmain.models.TrackAsset
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.sharedanalytics.databinding.LayoutDummyListItemBinding
import timber.log.Timber

/**
 * Every Glide load in track rows goes through requestManager. With no Interaction, clicks do
 * nothing and getTrackAsset is never called, so trackAsset stays null and no map image is ever
 * loaded.
 */
class KTMFeedListAdapter(
    private val requestManager: RequestManager,
    private val interaction: Interaction? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TRACK_TYPE = "trackType"
        private const val HINT_TYPE = "hintType"
        /**
         * These view type codes come from getItemViewType and are matched in onCreateViewHolder;
         * any other code gets a dummy row.
         */
        private const val IMAGE = 1
        private const val DUMMY = 2
        private const val HINT_ITEM = 3
    }

    private var items: List<Feed>? = null
    // compares feed items for the async differ
    private val diffCallback = object : DiffUtil.ItemCallback<Feed>() {
        // Identity here is full equality, so both checks always agree, and a feed whose fields
        // change is reported as removed and inserted rather than changed.
        override fun areItemsTheSame(oldItem: Feed, newItem: Feed): Boolean = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Feed, newItem: Feed): Boolean = oldItem == newItem
    }
    /**
     * The differ owns the list that is shown, and the callback sends its computed updates back to
     * this adapter.
     */
    private val differ: AsyncListDiffer<Feed> = AsyncListDiffer(FeedRecyclerChangeCallback(this), AsyncDifferConfig.Builder( diffCallback).build() )

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * For example, activityType "noActivityType" with rowHeight 115 or 215 gives a hint row, while
     * "noActivityType" with rowHeight 300 falls to the else branch, which logs and gives a dummy
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = differ.currentList[position]
        return when {
            item.activityType == "noActivityType" && item.rowHeight == 115 -> HINT_ITEM
            item.activityType == "noActivityType" && item.rowHeight == 215 -> HINT_ITEM
            item.activityType == TRACK_TYPE -> IMAGE
            else -> {
                Timber.e("getItemViewType: ERROR: Item in main feed adapter not specified")
                DUMMY
            }
        }

    }

    /**
     * Hint and dummy rows are shown exactly as inflated, with no data bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is Image -> {
                holder.bind(differ.currentList[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            IMAGE -> {
                Image(
                    itemBinding = LayoutFeedListItemImageKtmBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ),
                    interaction = interaction,
                    requestManager = requestManager,
                    viewWidth = parent.width.toFloat()
                )
            }
            HINT_ITEM -> {
                HintItem(
                    itemBinding = ItemKtmFeedHintBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            else -> {
                DummyItem(
                    itemBinding = LayoutDummyListItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }
    }

    // submit a list to the adapter
    fun submitList(feedList: List<Feed>?) {
        // A null list becomes an empty one, which clears the feed; the differ compares against
        // this new list, not the caller's list.
        val commitList = feedList?.toMutableList() ?: mutableListOf()
        items = commitList
        differ.submitList(commitList)
    }

    class DummyItem(itemBinding: LayoutDummyListItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    class HintItem(
        itemBinding: ItemKtmFeedHintBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    class Image(
        private val itemBinding: LayoutFeedListItemImageKtmBinding,
        val requestManager: RequestManager,
        private val interaction: Interaction?,
        private val viewWidth: Float
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Binding sets the data-binding variables, the click handler, the profile image and then
         * the track map, where the map comes from a cached asset or a download request.
         */
        fun bind(item: Feed) = with(itemView) {
            itemBinding.apply {
                feed = item
                helper = KTMFeedHelper(context, item)
                // overall(whole) item click listener
                itemView.setOnClickListener {
                    // The position is read when the click happens, so it matches the row's current
                    // place; the tag is always an empty string.
                    interaction?.onItemSelected(bindingAdapterPosition, item, "")
                }
                // if demo data, show the track date in all caps
                itemBinding.trackDate.isAllCaps = item.isDemoData == true
                // if demo data, show the pro ring around the profile image
                itemBinding.feedProfileImg.setHasProRing(item.isDemoData == true)
                // show thumbs up image if demo data
                itemBinding.feedProfileImg.setHasThumbsUp(item.isDemoData == true)
                // Load profile image into profile view
                val imageToLoad = when {
                    item.username == null -> R.drawable.blank_profile_icon
                    else -> LPSessionManager.ktmAuthUserProfileBitmap
                }
                // Demo data overrides the choice above, so a demo item that has a username still
                // gets the theme's demo profile image instead of the session bitmap.
                val finalImageToLoad = when {
                    (item.isDemoData == true) -> KTMThemeHelper.profileDemoData
                    else ->  imageToLoad
                }
                // A null source or a failed load shows the blank profile icon.
                requestManager
                    .load(finalImageToLoad)
                    .placeholder(R.drawable.blank_profile_icon)
                    .fallback(R.drawable.blank_profile_icon)
                    .error(R.drawable.blank_profile_icon)
                    .into(feedProfileImg)

                // Track rows expect trackConfiguration to be set. trackNameKey and trackName are
                // read as strings, while hdTrackMap and ghash are optional and become "none" when
                // absent.
                val trackConfigurationData = item.trackConfiguration!!
                @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") val trackAsset: TrackAsset? =
                    interaction?.getTrackAsset(trackConfigurationData["trackNameKey"].asString)

                // When an asset with a map URL exists, the map is loaded with the DATA disk cache
                // strategy, the route is drawn over it in the highlight color at width 14, and the
                // fallback is hidden.
                if (trackAsset?.mapUrl != null) {
                    requestManager
                        .load(trackAsset.mapUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(feedImage)

                    trackAsset.routePoints?.let { routePoints ->
                        itemBinding.trackOverlay.setRoute(
                            routePoints,
                            KTMThemeHelper.highlightTextColor,
                            14f,
                            false
                        )
                    }
                    itemBinding.imageFailureFallback.visibility = View.GONE
                } else {
                    requestManager.clear(feedImage)
                    itemBinding.trackOverlay.setRoute(emptyList(), KTMThemeHelper.highlightTextColor, 14f, false)
                    itemBinding.imageFailureFallback.visibility = View.GONE
                    // With no map URL, a non-null finishedLoading on the asset shows the fallback.
                    if (trackAsset?.finishedLoading != null) {
                        itemBinding.imageFailureFallback.visibility = View.VISIBLE
                    }
                    // The fallback is shown and no download is requested when the route URL is
                    // null or "none", or when the track name equals the my_first_test string.
                    if ((item.simplifiedRouteURL == "none" || item.simplifiedRouteURL == null)
                        || (trackConfigurationData["trackName"].asString == context.getString(R.string.my_first_test))
                    ) {
                        itemBinding.imageFailureFallback.visibility = View.VISIBLE
                    } else {
                        // Measuring with zero specs (unspecified) gives the row's wrapped height
                        // even before layout, and that height is sent as the target height.
                        itemView.measure(0, 0)

                        // startTime becomes 0 when missing. Every bind of a row without a map URL
                        // sends this request again.
                        interaction?.downloadTrackAsset(
                            item.simplifiedRouteURL!!,
                            trackConfigurationData["trackNameKey"].asString,
                            viewWidth,
                            itemView.measuredHeight.toFloat(),
                            hdTrackMap = trackConfigurationData["hdTrackMap"]?.asString ?: "none",
                            item.startTime ?: 0L,
                            trackConfigurationData["trackName"].asString,
                            trackGHash = trackConfigurationData["ghash"]?.asString ?: "none"
                        )
                    }
                }
            }
        }
    }

    /**
     * Maps differ updates to adapter notifications: changes become range-change and inserts
     * range-insert notifications, while moves and removals refresh the whole list.
     */
    inner class FeedRecyclerChangeCallback(private val adapter: KTMFeedListAdapter) : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, tag: Any?) {
            adapter.notifyItemRangeChanged(position, count, tag)
        }

        override fun onInserted(position: Int, count: Int) {
            adapter.notifyItemRangeInserted(position, count)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onMoved(fromPosition: Int, toPosition: Int) {
            adapter.notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onRemoved(position: Int, count: Int) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The host supplies click handling, track asset lookup by trackNameKey, and route downloads
     * sized to the row.
     */
    interface Interaction {
        fun onItemSelected(position: Int, item: Feed, tag: String)
        /**
         * A null result means no asset is known for that key, so the row falls back to the
         * download path.
         */
        fun getTrackAsset(trackNameKey: String): TrackAsset?
        fun downloadTrackAsset(
            simplifiedRouteURL: String,
            trackNameKey: String,
            viewWidth: Float,
            viewHeight: Float,
            hdTrackMap: String,
            startTime: Long,
            trackName: String,
            trackGHash: String
        )
    }
}
