/*
 * Manages the app's Google Play subscription billing, from fetching the sellable product IDs to
 * exposing the user's current subscription level as LiveData. Startup runs in a fixed order:
 * productIDsReady downloads the active IDs, then setupBilling connects the BillingClient, and
 * onBillingSetupFinished queries product details and existing purchases. Purchases made through
 * launchPurchaseFlow or launchSubUpdateFlow come back through onPurchasesUpdated. Both purchase
 * paths go through handlePurchase, which acknowledges the purchase, logs it and maps its product
 * ID to a SubLevel. Shared state (client, connection flag, product details, active IDs and last
 * purchase token) lives in this singleton and is written from billing callbacks and background
 * coroutines.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.gson.JsonParser
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.repository.AthleteManagerRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.Koin
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Singleton that is its own listener for connection, purchase-update, purchase-query and
 * acknowledge callbacks, so every billing result is routed back into the methods below.
 */
@Suppress("RedundantSuspendModifier")
object BillingHelper: PurchasesUpdatedListener, BillingClientStateListener, PurchasesResponseListener, AcknowledgePurchaseResponseListener, LiveDataHelper, LPKoinComponent {

    /**
     * Created only in setupBilling; billingClientConnected is set to true or false only after this
     * has been assigned, so the endConnection calls guarded by that flag always find it
     * initialized.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Token of the last purchase seen by a callback loop; when several purchases arrive, the last
     * one in the list wins. launchSubUpdateFlow sends it as the purchase being replaced.
     */
    private var activePurchaseToken: String? = null
    /**
     * Three states: null means setupBilling has never built a client, true means setup finished
     * OK, false means setup failed, the service disconnected or closeConnection ran.
     */
    private var billingClientConnected: Boolean? = null
    /**
     * Replaced only when a product-details query returns OK, so a failed query keeps the previous
     * list.
     */
    var productDetails: List<ProductDetails> = emptyList()
    internal var activeProductIDs: List<String> = emptyList() //Product IDs that the server reports as active
    var isIAPWhitelisted: Boolean = false

    /**
     * Starts at NONE until a purchase query or purchase callback posts a level.
     */
    var subLevelLD: LiveData<SubLevel> = MutableLiveData<SubLevel>(SubLevel.NONE)



    //***********************************************************
    //region: Enums
    //***********************************************************

    enum class ProductIDs(val productID: String) {
        // These strings are compared with the purchase's productId in handlePurchase, and the
        // monthly and annual plans of a tier map to the same SubLevel.
        LIMITED_MONTHLY("mx.android.limited.monthly"),
        UNLIMITED_MONTHLY("mx.android.unlimited.monthly"),

        LIMITED_ANNUAL("mx.android.limited.annual"),
        UNLIMITED_ANNUAL("mx.android.unlimited.annual")
    }

    /**
     * The id strings are not read anywhere in this file.
     */
    enum class SubLevel(val id: String) {
        NONE("none"),
        LIMITED("limited"),
        UNLIMITED("unlimited")
    }

    //endregion

    //***********************************************************
    //region: Init Setup
    //***********************************************************

    fun initSubscriptionBillingClient(lifecycleCoroutineScope: LifecycleCoroutineScope) {
        // The coroutine uses the caller's lifecycle scope, so it is cancelled with that lifecycle,
        // and setupBilling runs on a Default-dispatcher thread.
        lifecycleCoroutineScope.launch(Dispatchers.Default) {

            val query = productIDsReady()

            // Billing is started only when the ID list was fetched or already cached; a failed
            // fetch leaves the client unbuilt.
            if (query == true) {
                setupBilling()
            }
        }
    }

    /**
     * This function queries server to ensure Product IDs are supported.
     */
    suspend fun productIDsReady(): Boolean {
        // A non-empty list acts as a cache. An empty result from the server leaves the list empty,
        // so the next call fetches again.
        if (activeProductIDs.isNotEmpty()) {
            return true //If already populated, return true immediately.
        }

        return withContext(Dispatchers.IO) {
            async(Dispatchers.IO) {
                val url = URL("https://api.example/apiGetIAPProductsOffered.php")
                val urlConnection: HttpURLConnection = url.openConnection() as HttpURLConnection
                return@async try {
                    val response = BufferedInputStream(urlConnection.inputStream).bufferedReader().use { it.readText() }

                    // Expects an object whose "Android" member maps product IDs to status strings.
                    // For example {"Android":{"a":"active","b":"retired"}} yields ["a"]. A missing
                    // key or a non-string status throws and lands in the catch below.
                    val json = JsonParser.parseString(response).asJsonObject
                    val platformJson = json.get("Android").asJsonObject

                    val platformProductIDs = platformJson.keySet()
                    val productIDsList = ArrayList<String>()
                    platformProductIDs.forEach {
                        val status = platformJson.get(it).asString
                        if (status=="active") {
                            productIDsList.add(it)
                        }
                    }
                    // The list is assigned only after the whole response has parsed, so a failure
                    // partway through leaves the earlier value in place.
                    activeProductIDs = productIDsList

                    Timber.d("APP_BILLING: Product ID list ready. Size: "+activeProductIDs.size)
                    true

                } catch (e:Exception) {
                    Timber.d("APP_BILLING: Error occurred while quering active subs: "+e.message)
                    e.printStackTrace()
                    false
                } finally {
                    // Runs whether parsing succeeded or failed.
                    urlConnection.disconnect()
                }

            }.await()
        }
    }

    /**
     * This function starts Google Play billing client.
     */
    fun setupBilling() {
        Timber.d("APP_BILLING: setupBilling()")
        // When already connected, the client is reused. Details are refetched only if an earlier
        // query left them empty.
        if (billingClientConnected == true) {
            if (productDetails.isEmpty()) {
                queryProductDetails()
            }
            return
        }

        // A failed or disconnected client is ended before a new one is built. With null (first
        // run) there is nothing to end.
        if (billingClientConnected == false) {
            billingClient.endConnection()
        }

        billingClient = BillingClient.newBuilder(LPSessionManager.appContext)
            .setListener(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            ).build()

        // The connection result arrives asynchronously in onBillingSetupFinished, which sets
        // billingClientConnected.
        billingClient.startConnection(this)
    }

    /**
     * Does nothing unless connected, so calling it before setup or twice is harmless.
     */
    fun closeConnection() {
        if (billingClientConnected==true) {
            billingClient.endConnection()
            billingClientConnected = false
        }
    }

    //endregion


    //***********************************************************
    //region: Product Details
    //***********************************************************

    private fun queryProductDetails() {
        Timber.d("APP_BILLING: queryProductDetails()")
        //We make a list with all IDs to poll
        val productList = ArrayList<QueryProductDetailsParams.Product>(activeProductIDs.size)
        // Every active ID is requested as a subscription product (ProductType.SUBS).
        activeProductIDs.forEach {
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList)

        // The callback runs later, so productDetails may still be empty right after this call.
        // Launch methods return false until it fills.
        billingClient.queryProductDetailsAsync(params.build()) {
            billingResult: BillingResult, productDetailsList: MutableList<ProductDetails> ->
            Timber.d("APP_BILLING: queryProductDetailsAsync response code: "+billingResult.responseCode)
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Timber.d("APP_BILLING: onProductDetailsResponse()")
                productDetails = productDetailsList
            } else {
                Timber.e("APP_BILLING: queryProductDetailsAsync FAIL")
            }
        }
    }

    /**
     * Picks the first offer whose first pricing phase costs 0 micros, which is treated as the free
     * offer. Otherwise it returns the first offer. With offers [paid, free] it returns free; with
     * [paid, paid] it returns the first paid one. Requires subscriptionOfferDetails to be non-null
     * and non-empty, since the code uses !! and first().
     */
    fun findSubscriptionOfferWithProductDetails(productDetails: ProductDetails): ProductDetails.SubscriptionOfferDetails {
        val subOffersList = productDetails.subscriptionOfferDetails!!
        if (subOffersList.size > 1) {
            subOffersList.forEach {
                val pricingPhasesList = it.pricingPhases.pricingPhaseList
                if (pricingPhasesList.first().priceAmountMicros==0L) { //When the price is zero, is the free offer.
                    return it
                } else {
                    // Only skips to the next offer; the function keeps looping.
                    return@forEach
                }
            }
        }
        return subOffersList.first()
    }

    //endregion

    //***********************************************************
    //region: Purchases
    //***********************************************************

    fun launchPurchaseFlow(productID: String, activity: Activity):Boolean {
        Timber.d("APP_BILLING: launchPurchaseFlow()")

        // Details come from the asynchronous query started at connection time. Until it succeeds,
        // no flow can start.
        if (productDetails.isEmpty()) {
            return false
        }

        val productDetails = productDetails.firstOrNull {
            it.productId == productID
        }

        if (productDetails != null) {
            val offerToken = findSubscriptionOfferWithProductDetails(productDetails).offerToken
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            // The outcome of the purchase arrives in onPurchasesUpdated. True here only means the
            // flow was requested, whatever response code launchBillingFlow returned.
            val response = billingClient.launchBillingFlow(activity, billingFlowParams)
            Timber.d("APP_BILLING: launching purchase flow. response: $response")
            return true
        }
        return false
    }

    fun launchSubUpdateFlow(productID: String, activity: Activity):Boolean {
        if (productDetails.isNotEmpty()) {
            // An upgrade or downgrade needs the token of an existing purchase. That token is set
            // only by onPurchasesUpdated or onQueryPurchasesResponse.
            if (activePurchaseToken==null || activePurchaseToken!!.isBlank()) {
                return false
            }
        } else {
            return false
        }

        val productDetails = productDetails.firstOrNull {
            it.productId == productID
        }

        if (productDetails != null) {
            // The old purchase token tells Play which subscription the new product replaces.
            val updatedParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(activePurchaseToken!!)
                .build()

            val productDetailsParamsList = ArrayList<BillingFlowParams.ProductDetailsParams>()

            productDetailsParamsList.add (
                BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(findSubscriptionOfferWithProductDetails(productDetails).offerToken)
                .build())

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setSubscriptionUpdateParams(updatedParams)
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
            // As with a new purchase, the result arrives in onPurchasesUpdated.
            val response = billingClient.launchBillingFlow(activity, billingFlowParams)
            Timber.d("APP_BILLING: launching sub update flow. response: $response")
            return true
        }
        return false
    }

    //endregion

    //***********************************************************
    //region: Purchases History
    //***********************************************************

    private fun queryActivePurchases() {
        Timber.d("APP_BILLING: queryPurchaseHistory()")
        // Only subscriptions are queried, and the result goes to onQueryPurchasesResponse because
        // this object is the listener.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            this
        )
    }

    private fun setSubLevel(subLevel: SubLevel) {
        Timber.d("APP_BILLING: subLevel: ${subLevel.name}")
        // Posting lets this be called from billing callbacks and background threads.
        subLevelLD.postValue(subLevel)
    }

    //endregion

    //***********************************************************
    //region: THREADS
    //***********************************************************

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // The acknowledge result is only logged. A failed acknowledge is not retried here.
        Timber.d("APP_BILLING: onAcknowledgePurchaseResponse(). Billing result: $billingResult")
    }

    override fun onBillingServiceDisconnected() {
        Timber.d("APP_BILLING: onBillingServiceDisconnected()")
        // The next setupBilling call will end this client and build a new one.
        billingClientConnected = false
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Timber.d("APP_BILLING: onBillingSetupFinished() responseCode: "+billingResult.responseCode)
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            billingClientConnected = true
            Timber.d("APP_BILLING: Connection is ready")
            // These two queries start only once the connection is confirmed OK.
            queryProductDetails() //Start the initial functions to have ready-to-go status
            queryActivePurchases() //When we query purchases no matter if solved or unsolved, we are populating subLevelLD with proper state.
        } else {
            Timber.e("APP_BILLING: Connection is NOT ready")
            billingClientConnected = false
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchasesList: MutableList<Purchase>?) {
        Timber.d("APP_BILLING: onPurchasesUpdated() responseCode: ${billingResult.responseCode}")
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK,
            //An already owned item is handled the same way as OK
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Timber.d("APP_BILLING: onPurchasesUpdated() OK || ITEM_ALREADY_OWNED")
                // A null list with an OK code changes nothing.
                purchasesList?.let {
                    for (purchase in purchasesList) {
                        // The token is stored before handling, so after the loop it holds the
                        // token of the last purchase in the list.
                        activePurchaseToken = purchase.purchaseToken
                        handlePurchase(purchase)
                    }
                }
            }
            // Cancellation is only logged to Timber; the else branch also sends a log to the
            // repository.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Timber.d("APP_BILLING: onPurchasesUpdated() USER_CANCELED")
            }
            else -> {
                //Any other error code is logged.
                postIAPLog(mapOf(Pair("origin","onPurchasesUpdated"),Pair("isError","true"),Pair("data","billing result: $billingResult + purchases: $purchasesList")))
                Timber.d("APP_BILLING: user had another error in purchase flow: "+billingResult.responseCode)
            }
        }
    }

    private fun handlePurchase (purchase: Purchase) { //Each purchase of a payload is handled on its own.
        Timber.d("APP_BILLING: handlePurchase() purchase: $purchase")
        // Non-purchased states, such as a pending payment, are logged as errors and leave the
        // subscription level unchanged.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            postIAPLog(mapOf(Pair("origin","handlePurchase"),Pair("isError","true"),Pair("data",purchase.toString())))
            return //We just return if PurchaseState is not purchased.
        }

        // Acknowledge the purchase if it hasn't already been acknowledged.
        if (!purchase.isAcknowledged) {
            // Acknowledgement is asynchronous, and its result goes to
            // onAcknowledgePurchaseResponse. The level below is set without waiting for it.
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
            billingClient.acknowledgePurchase(acknowledgePurchaseParams.build(), this)
        }

        //Log the successfully handled purchase
        postIAPLog(mapOf(Pair("origin","handlePurchase"),Pair("isError","false"),Pair("data",purchase.toString())),true)

        // The product ID is read from the purchase's raw JSON. An ID that matches none of the four
        // enum values leaves the level unchanged.
        val productid = JsonParser.parseString(purchase.originalJson).asJsonObject.get("productId").asString
        // When several purchases are handled in one loop, the last matching one decides the level.
        // For example, limited then unlimited ends as UNLIMITED, while the reverse order ends as
        // LIMITED.
        if (productid == ProductIDs.UNLIMITED_ANNUAL.productID) {
            setSubLevel(SubLevel.UNLIMITED)
        } else if (productid == ProductIDs.UNLIMITED_MONTHLY.productID) {
            setSubLevel(SubLevel.UNLIMITED)
        } else if (productid == ProductIDs.LIMITED_ANNUAL.productID) {
            setSubLevel(SubLevel.LIMITED)
        } else if (productid == ProductIDs.LIMITED_MONTHLY.productID) {
            setSubLevel(SubLevel.LIMITED)
        }

    }

    //Callback for queryActivePurchases(). If the response is OK, the user may already be subscribed.
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        Timber.d("APP_BILLING: Received active purchases. Size: "+purchases.size)
        // On a non-OK result the level is left as it was and only a log is posted.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // An empty OK list is the only path here that explicitly resets the level to NONE.
            if (purchases.isEmpty()) { //If billing result was ok and there is no purchases, set state to None.
                setSubLevel(SubLevel.NONE)
                return
            }
            for (purchase in purchases) {
                activePurchaseToken = purchase.purchaseToken
                handlePurchase(purchase) //Since the handler handles each purchase individually, will ensure correct entitlement depending on payload.
            }
        } else {
            //Something went wrong
            postIAPLog(mapOf(Pair("origin","onQueryPurchasesResponse"),Pair("isError","true"),Pair("data",billingResult.toString())))
        }
    }

    //endregion

    //***********************************************************
    //region: LOGS
    //***********************************************************

    /**
     * This function posts an IAP log entry through the repository.
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun postIAPLog(log: Map<String, String>, isSuccessLog:Boolean=false) {
        // The repository is resolved through Koin's inject on each call.
        val repo: AthleteManagerRepositoryImpl by inject()
        // Fire-and-forget: the log is sent on GlobalScope, so it is not tied to any lifecycle, and
        // callers do not wait for it or see errors from it.
        GlobalScope.launch {
            repo.postIAPLog(log, isSuccessLog)
        }
    }

    //endregion



}
