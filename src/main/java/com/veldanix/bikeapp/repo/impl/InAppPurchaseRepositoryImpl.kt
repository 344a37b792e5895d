/*
 * The BillingRepository on the Play Billing client and the payment backend (PaymentService): it
 * connects the billing client on demand, loads the product details, reads the purchases of both
 * sources into the nav basic / nav premium / riding coach states, migrates store purchases the
 * backend does not know yet, acknowledges new ones and tells the registered listeners. The private
 * helpers at the end run billing-client acknowledge and purchase-query calls as suspend functions on
 * the IO dispatcher, and hand disconnect notices to the listeners and billing results to the
 * shared flow, both on the main dispatcher.
 */
package com.veldanix.bikeapp.repo.impl

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.FeatureToggles
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.BrandInfo
import com.veldanix.bikeapp.repo.AppPreferences
import com.veldanix.bikeapp.repo.BillingRepository
import com.veldanix.bikeapp.repo.PreferencesRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.services.backend.FetchPurchases
import com.veldanix.bikeapp.services.backend.PaymentService
import com.veldanix.bikeapp.services.backend.Product
import com.veldanix.bikeapp.services.backend.Purchases
import com.veldanix.bikeapp.services.backend.Subscription
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InAppPurchaseRepositoryImpl(
	private val context: Context,
	private val garageEntriesRepository: GarageEntryRepository,
	private val featureToggles: FeatureToggles,
	private val logger: AppLogger? = null,
	private val appSettingsRepository: AppPreferences,
	private val brilabexSettingsRepository: PreferencesRepository,
	private val userProfileRepository: UserProfileRepository,
	private val paymentServiceBackend: PaymentService,
	private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
	private val ioDispatcher: CoroutineContext = Dispatchers.IO,
) : BillingRepository {
	private var hasRidingCoachMonthlyBackend = false
	private var hasBasicPurchase = false
	private var hasBasicBackend = false
	private var hasPremiumBackend = false
	private var hasRidingCoachAnnualPurchase = false
	private var hasRidingCoachMonthlyPurchase = false
	private var purchasesLoaded = false
	private var hasPremiumPurchase = false
	private var skuDetails: List<SkuDetails>? = null
	private var ridingCoachTrialAvailable = true
	private var premiumTrialAvailable = true
	private var hasRidingCoachAnnualBackend = false
	private val billingResultFlow = MutableSharedFlow<BillingResult>()

	init {
		logger?.tag = "InAppPurchaseRepositoryImpl"

		brilabexSettingsRepository.isPremium = isConnected()
	}

	private val listeners = mutableSetOf<BillingRepository.BillingListener>()

	private val purchasesUpdatedListener =
		PurchasesUpdatedListener { billingResult, purchases ->
			onPurchasesUpdated(billingResult, purchases)
		}

	private val billingClient by lazy {
		BillingClient
			.newBuilder(context)
			.setListener(purchasesUpdatedListener)
			.enablePendingPurchases()
			.build()
	}

	override fun isReady(): Boolean {
		return hasBasicPurchase || hasBasicBackend
	}

	override fun isConnected(): Boolean = hasPremiumPurchase || featureToggles.isEnabled(FeatureFlag.WhitelistFeatures) || hasPremiumBackend

	override suspend fun queryPurchaseHistory(onPurchasesLoaded: (List<PurchaseHistoryRecord>?) -> Unit) {
		billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { billingResult, purchases ->
			if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
				logger?.error("Error retrieving Purchase History")
				onPurchasesLoaded(null)
			} else {
				onPurchasesLoaded(purchases?.filter { it.products.contains("riding_coach_annually") })
			}
		}
	}

	private fun formatDatePlusOneMonth(purchaseTime: Long): String {
		val date = LocalDateTime.ofInstant(Instant.ofEpochMilli(purchaseTime), ZoneOffset.UTC)
		val plusOneMonth = date.plusMonths(1)
		return plusOneMonth.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
	}

	private fun formatDatePlusOneYear(purchaseTime: Long): String {
		val date = LocalDateTime.ofInstant(Instant.ofEpochMilli(purchaseTime), ZoneOffset.UTC)
		val plusOneYear = date.plusYears(1)
		return plusOneYear.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
	}

	private fun hasFeatureFlagSubscription(): Boolean = garageEntriesRepository.hasNavigationBasicWithVin() ?: false

	override fun hasActiveSubscription(): Boolean =
		hasBasicPurchase ||
			hasFeatureFlagSubscription() ||
			appSettingsRepository.hasNavBasicLicenseFromPreviousPremiumPurchase ||
			hasBasicBackend

	override fun endConnection() {
		scope.launch {
			logger?.info("fetchPrices started")
			if (!ensureBillingConnected()) return@launch

			val details = queryAllSkuDetails()
			if (details != null) {
				skuDetails = details
				listeners.forEach { it.onPurchaseCancelled() }
			}
		}
	}

	override fun isFeatureSupported(): Boolean = premiumTrialAvailable

	override fun getPriceInfo(): BillingRepository.PriceInfo? {
		val skuDetail = skuDetails?.find { it.sku == "nav_premium_monthly" }
		return if (skuDetail != null) {
			toPriceInfo(skuDetail)
		} else {
			null
		}
	}

	private fun toPriceInfo(skuDetails: SkuDetails): BillingRepository.PriceInfo =
		BillingRepository.PriceInfo(
			price = skuDetails.priceAmountMicros.toDouble() / 1_000_000,
			currencyCode = skuDetails.priceCurrencyCode,
		)

	override fun getIntroPriceInfo(): BillingRepository.PriceInfo? {
		val skuDetail = skuDetails?.find { it.sku == "nav_basic" }
		return if (skuDetail != null) {
			toPriceInfo(skuDetail)
		} else {
			null
		}
	}

	override suspend fun launchPurchaseFlow(
		activity: Activity,
		sku: String,
	) {
		if (!ensureBillingConnected()) return

		val skuDetailsResult = querySkuDetailsForSubs()
		skuDetailsResult.skuDetailsList?.let { list ->
			val user = userProfileRepository.getUserOrCreate()
			val obfuscatedAccountId = user._id.take(32)
			val skuDetail = list.find { it.sku == sku }
			if (skuDetail != null) {
				val flowParams =
					BillingFlowParams
						.newBuilder()
						.setSkuDetails(skuDetail)
						.setObfuscatedAccountId(obfuscatedAccountId)
						.setObfuscatedProfileId(obfuscatedAccountId)
						.build()
				billingClient.launchBillingFlow(activity, flowParams)
			}
		}
	}

	override suspend fun launchManageSubscriptions(activity: Activity) {
		if (!ensureBillingConnected()) return

		val skuDetailsResult = querySkuDetailsForInApp()
		logger?.info("querySkuDetailsForOneTimeProducts: ${skuDetailsResult.skuDetailsList?.map { it.sku }}")
		skuDetailsResult.skuDetailsList?.let { list ->
			val user = userProfileRepository.getUserOrCreate()
			val obfuscatedAccountId = user._id.take(32)
			val skuDetail = list.find { it.sku == "nav_basic" }
			if (skuDetail != null) {
				val flowParams =
					BillingFlowParams
						.newBuilder()
						.setSkuDetails(skuDetail)
						.setObfuscatedAccountId(obfuscatedAccountId)
						.setObfuscatedProfileId(obfuscatedAccountId)
						.build()
				billingClient.launchBillingFlow(activity, flowParams)
			}
		}
	}

	override fun getSubscriptionPriceInfo(): BillingRepository.PriceInfo? {
		val skuDetail = skuDetails?.find { it.sku == "riding_coach_annually" }
		return if (skuDetail != null) {
			toPriceInfo(skuDetail)
		} else {
			null
		}
	}

	override fun getLifetimePriceInfo(): BillingRepository.PriceInfo? {
		val skuDetail = skuDetails?.find { it.sku == "riding_coach_monthly" }
		return if (skuDetail != null) {
			toPriceInfo(skuDetail)
		} else {
			null
		}
	}

	override fun fetchPurchases(managePurchasesAcceptable: Boolean) {
		logger?.info("fetchPurchases started, ${if (managePurchasesAcceptable) "with migration" else "without migration"}")
		scope.launch {
			val purchasesPas = paymentServiceBackend.fetchPurchases().getOrNull()
			var logged = false
			val listOfSubscription = mutableListOf<Subscription>()
			val listOfOneTimeProducts = mutableListOf<Product>()

			if (!ensureBillingConnected()) return@launch
			queryAllSkuDetails()?.let { skuDetails = it }

			queryPurchasesForAllTypes()?.let { purchases ->
				purchases.forEach { purchase ->
					val fetchedPurchases =
						purchasesPas?.firstOrNull() {
							it.productLabel == purchase.products[0] && it.isValid
						}
					// If there is no purchase tracked on payment services
					if (fetchedPurchases == null) {
						val skuDetail = skuDetails?.find { it.sku == purchase.skus[0] }
						// purchase is in app
						if (skuDetail?.type == BillingClient.SkuType.INAPP) {
							purchase.orderId?.let {
								listOfOneTimeProducts.add(
									Product(
										id = it,
										productLabel = purchase.products[0],
										applicationName = BrandInfo().brandAlias,
									),
								)
							}
						} else if (skuDetail?.type == BillingClient.SkuType.SUBS) {
							val endData =
								when (skuDetail.subscriptionPeriod) {
									"P1M" -> formatDatePlusOneMonth(purchase.purchaseTime)
									"P1Y" -> formatDatePlusOneYear(purchase.purchaseTime)
									else -> ""
								}
							purchase.orderId?.let {
								listOfSubscription.add(
									Subscription(
										id = it,
										productLabel = purchase.products[0],
										endDate = endData,
										applicationName = BrandInfo().brandAlias,
									),
								)
							}
						}
					}
				}

				// send all purchases to payment service where they were not
				if (managePurchasesAcceptable &&
					(listOfSubscription.isNotEmpty() || listOfOneTimeProducts.isNotEmpty())
				) {
					logger?.info(
						"migrating purchases, subscriptions: $listOfSubscription, oneTimeProducts: $listOfOneTimeProducts",
					)
					paymentServiceBackend.migratePurchases(
						Purchases(listOfSubscription, listOfOneTimeProducts),
					)
				}

				logger?.info("received purchases: $purchases")
				updatePurchaseState(purchases, purchasesPas ?: emptyList())
				acknowledgePurchases(purchases)
				if (logger != null) {
					logger.info("fetchPurchases: $purchasesPas")
				}
				logged = true
			}
			if (!logged) {
				logger?.info("fetchPurchases failed")
			}
			updateTrialAvailability(purchasesPas)
		}
	}

	private suspend fun queryPurchasesForAllTypes(): List<Purchase>? {
		val types = listOf(BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS)
		val purchases = mutableListOf<Purchase>()

		for (type in types) {
			val result =
				withContext(ioDispatcher) {
					billingClient.queryPurchasesAsync(type)
				}

			logger?.info("queryPurchasesAsync ($type): result = $result")

			if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
				return null
			}
			purchases.addAll(result.purchasesList)
		}
		return purchases
	}

	private suspend fun updateTrialAvailability(purchasesPas: Collection<FetchPurchases>?) {
		premiumTrialAvailable = true
		val result =
			withContext(ioDispatcher) {
				billingClient.queryPurchaseHistory(BillingClient.SkuType.SUBS)
			}
		val fetchedProductLabels = purchasesPas?.map { it.productLabel } ?: emptyList()
		logger?.info("queryPurchaseHistory result = $result")

		if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
			val purchases = result.purchaseHistoryRecordList
			if (!purchases.isNullOrEmpty()) {
				if (purchases.any { it.skus.contains("riding_coach_monthly") } ||
					fetchedProductLabels.contains("riding_coach_monthly")
				) {
					logger?.info("queryPurchaseHistory ridingCoach monthly already purchased. setting trial available to false")
					ridingCoachTrialAvailable = false
				}
				if (purchases.any { it.skus.contains("riding_coach_annually") } ||
					fetchedProductLabels.contains("riding_coach_annually")
				) {
					logger?.info("queryPurchaseHistory ridingCoach already purchased. setting trial available to false")
					ridingCoachTrialAvailable = false
				}
				if (purchases.any { it.skus.contains("nav_premium_annually") || it.skus.contains("nav_premium_monthly") } ||
					fetchedProductLabels.contains("nav_premium_annually") ||
					fetchedProductLabels.contains("nav_premium_monthly")
				) {
					logger?.info("queryPurchaseHistory premium already purchased. setting trial available to false")
					premiumTrialAvailable = false
				}
				listeners.forEach { it.onPurchaseRestored() }
			}
		}
	}

	override fun hasPurchases(): Boolean = purchasesLoaded

	override fun getUpgradePriceInfo(): BillingRepository.PriceInfo? {
		val skuDetail = skuDetails?.find { it.sku == "nav_premium_annually" }
		return if (skuDetail != null) {
			toPriceInfo(skuDetail)
		} else {
			null
		}
	}

	override fun addListener(listener: BillingRepository.BillingListener) {
		scope.launch {
			listeners.add(listener)
		}
	}

	override fun removeListener(listener: BillingRepository.BillingListener) {
		scope.launch {
			listeners.remove(listener)
		}
	}

	override fun isPurchasePending(): Boolean = hasRidingCoachMonthlyPurchase || hasRidingCoachMonthlyBackend

	override fun isServiceReady(): Boolean = ridingCoachTrialAvailable

	override fun isPremium(): Boolean = hasRidingCoachAnnualPurchase || featureToggles.isEnabled(FeatureFlag.RidingCoachPurchased) || hasRidingCoachAnnualBackend

	private fun updateFromPurchase(purchase: Purchase) {
		if (purchase.skus.contains("nav_basic") && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) hasBasicPurchase = true
		if (purchase.skus.contains("nav_premium_monthly") && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) hasPremiumPurchase = true
		if (purchase.skus.contains("nav_premium_annually") && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) hasPremiumPurchase = true
		if (purchase.skus.contains("riding_coach_monthly") && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) hasRidingCoachMonthlyPurchase = true
		if (purchase.skus.contains("riding_coach_annually") && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) hasRidingCoachAnnualPurchase = true
	}

	private fun updateFromFetchedPurchase(pas: FetchPurchases) {
		if (pas.productLabel.contains("nav_basic")) hasBasicBackend = true
		if (pas.productLabel.contains("nav_premium_monthly") && pas.isValid) hasPremiumBackend = true
		if (pas.productLabel.contains("nav_premium_annually") && pas.isValid) hasPremiumBackend = true
		if (pas.productLabel.contains("riding_coach_monthly") && pas.isValid) hasRidingCoachMonthlyBackend = true
		if (pas.productLabel.contains("riding_coach_annually") && pas.isValid) hasRidingCoachAnnualBackend = true
	}

	private fun isPurchaseOlderThanTrial(purchaseTime: Long): Boolean {
		val configuredSeconds = appSettingsRepository.basicWithPremiumAfterSeconds.takeIf { it != AppPreferences.UNSET_VALUE }
		val trialDurationSeconds = configuredSeconds ?: TimeUnit.DAYS.toSeconds(14).toInt()
		val purchaseAgeSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - purchaseTime)
		return purchaseAgeSeconds > trialDurationSeconds
	}

	private fun resetPurchaseFlags() {
		hasBasicPurchase = false
		hasPremiumPurchase = false
		hasRidingCoachMonthlyPurchase = false
		hasRidingCoachAnnualPurchase = false
		hasBasicBackend = false
		hasPremiumBackend = false
		hasRidingCoachMonthlyBackend = false
		hasRidingCoachAnnualBackend = false
	}

	private suspend fun ensureBillingConnected(): Boolean {
		when (billingClient.connectionState) {
			BillingClient.ConnectionState.DISCONNECTED, BillingClient.ConnectionState.CLOSED -> {
				billingClient.startConnection(
					object : BillingClientStateListener {
						override fun onBillingSetupFinished(billingResult: BillingResult) {
							logger?.info("Billing Client Setup Finished: response code = ${billingResult.responseCode}")
							scope.launch { billingResultFlow.emit(billingResult) }
						}

						override fun onBillingServiceDisconnected() {
							logger?.info("Billing Client Disconnected")
						}
					},
				)
				billingResultFlow.take(1).collect()
			}

			BillingClient.ConnectionState.CONNECTING -> {
				billingResultFlow.take(1).collect()
			}
		}
		return billingClient.connectionState == BillingClient.ConnectionState.CONNECTED
	}

	private fun onPurchasesUpdated(
		billingResult: BillingResult,
		purchases: List<Purchase>?,
	) {
		logger?.info(
			"Purchases Updated: response code = ${billingResult.responseCode}, updated purchases = ${
				purchases?.map {
					mapOf(
						"skus" to it.skus,
						"state" to it.purchaseState,
					)
				}
			}",
		)
		when (billingResult.responseCode) {
			BillingClient.BillingResponseCode.OK, BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
				fetchPurchases(false)
			}

			BillingClient.BillingResponseCode.USER_CANCELED -> {
				scope.launch {
					listeners.forEach { it.onPurchaseFailed() }
				}
			}
		}
	}

	private fun updatePurchaseState(
		googlePurchases: List<Purchase>,
		paymentServicePurchases: Collection<FetchPurchases>,
	) {
		val wasBasic = hasBasicPurchase
		val wasPremium = hasPremiumPurchase
		val wasFeatureFlagSubscribed = appSettingsRepository.hasNavBasicLicenseFromPreviousPremiumPurchase
		val wasRidingCoachMonthlyPurchase = hasRidingCoachMonthlyPurchase
		val wasRidingCoachAnnualPurchase = hasRidingCoachAnnualPurchase

		resetPurchaseFlags()

		googlePurchases.forEach { updateFromPurchase(it) }

		paymentServicePurchases.forEach { updateFromFetchedPurchase(it) }

		// A purchase older than the trial period grants the nav basic license
		if (googlePurchases.any {
				it.purchaseState == Purchase.PurchaseState.PURCHASED && isPurchaseOlderThanTrial(it.purchaseTime)
			}
		) {
			logger?.info("giving basic because we have a purchase that is older then trial period")
			appSettingsRepository.hasNavBasicLicenseFromPreviousPremiumPurchase = true
		}

		brilabexSettingsRepository.isPremium = isConnected()
		purchasesLoaded = true

		if (hasBasicPurchase && !wasBasic ||
			appSettingsRepository.hasNavBasicLicenseFromPreviousPremiumPurchase && !wasFeatureFlagSubscribed ||
			hasBasicBackend
		) {
			listeners.forEach { it.onSkuDetailsLoaded() }
		}
		if (hasPremiumPurchase && !wasPremium ||
			hasPremiumBackend
		) {
			listeners.forEach { it.onPurchasesUpdated() }
		}
		if (hasRidingCoachMonthlyPurchase && !wasRidingCoachMonthlyPurchase ||
			hasRidingCoachAnnualPurchase && !wasRidingCoachAnnualPurchase ||
			hasRidingCoachMonthlyBackend ||
			hasRidingCoachAnnualBackend
		) {
			listeners.forEach { it.onBillingError() }
		}

		listeners.forEach { it.onBillingReady() }
	}

	private suspend fun acknowledgePurchases(purchases: List<Purchase>) {
		for (purchase in purchases.filter { !it.isAcknowledged && it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
			val acknowledgePurchaseParams =
				AcknowledgePurchaseParams
					.newBuilder()
					.setPurchaseToken(purchase.purchaseToken)
					.build()

			val billingResult =
				withContext(ioDispatcher) {
					suspendCoroutine { continuation ->
						billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
							continuation.resume(it)
						}
					}
				}

			if (purchase.products.contains("nav_basic")) {
				paymentServiceBackend.createPurchase(purchase)
			}

			logger?.info("acknowledgePurchase (skus = ${purchase.skus}): result = $billingResult")
		}
	}

	private suspend fun querySkuDetailsForInApp(): SkuDetailsResult {
		val skuDetailsParams =
			SkuDetailsParams
				.newBuilder()
				.setSkusList(listOf("nav_basic"))
				.setType(BillingClient.SkuType.INAPP)
				.build()
		return withContext(ioDispatcher) {
			try {
				billingClient.querySkuDetails(skuDetailsParams)
			} catch (ex: Exception) {
				ex.printStackTrace()
				throw ex
			}
		}
	}

	private suspend fun querySkuDetailsForSubs(): SkuDetailsResult {
		val skuDetailsParams =
			SkuDetailsParams
				.newBuilder()
				.setSkusList(listOf("nav_premium_monthly", "nav_premium_annually", "riding_coach_monthly", "riding_coach_annually"))
				.setType(BillingClient.SkuType.SUBS)
				.build()
		return withContext(ioDispatcher) {
			billingClient.querySkuDetails(skuDetailsParams)
		}
	}

	private suspend fun queryAllSkuDetails(): List<SkuDetails>? {
		val skuDetails = mutableListOf<SkuDetails>()

		val oneTimeProductDetailResult = querySkuDetailsForInApp()
		logger?.info("querySkuDetailsForOneTimeProducts: result = $oneTimeProductDetailResult")
		val inAppSkuDetails = oneTimeProductDetailResult.skuDetailsList
		if (oneTimeProductDetailResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK && inAppSkuDetails != null) {
			skuDetails.addAll(inAppSkuDetails)

			val subscriptionsProductDetailResult = querySkuDetailsForSubs()
			logger?.info("querySkuDetailsForOneTimeProducts: result = $subscriptionsProductDetailResult")
			val subsSkuDetails = subscriptionsProductDetailResult.skuDetailsList
			if (subscriptionsProductDetailResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK && subsSkuDetails != null) {
				skuDetails.addAll(subsSkuDetails)
				logger?.info("queryAllSkuDetails: sku details = $skuDetails")
				return skuDetails
			}
		}

		logger?.info("queryAllSkuDetails: failed")
		return null
	}

	private suspend fun acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
		withContext(Dispatchers.IO) {
			billingClient.acknowledgePurchase(params)
		}

	private suspend fun queryPurchases(type: String): PurchasesResult =
		withContext(Dispatchers.IO) {
			billingClient.queryPurchasesAsync(type)
		}

	private suspend fun notifyListeners() {
		withContext(Dispatchers.Main) {
			listeners.forEach { listener -> listener.onBillingDisconnected() }
		}
	}


	private suspend fun emitResult(result: BillingResult) {
		withContext(Dispatchers.Main) {
			billingResultFlow.emit(result)
		}
	}
}
