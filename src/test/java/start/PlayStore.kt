package start

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.android.vending.billing.InAppBillingService
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The phone's Play Store (the host's part): its billing service, the stand-in InAppBillingService
 * (stubs/com/android/vending/billing), is installed, so that Robolectric's package manager resolves the billing
 * library's bind intent to it and binding hands over its binder. It sells nothing and the rider's account owns
 * nothing (HostPlugin empties it before each app start) until a test puts products and purchases into it
 * ([sells], [owns]).
 */
object PlayStore {
    fun install(app: Application) {
        val component = ComponentName(InAppBillingService.PACKAGE, InAppBillingService::class.java.name)
        shadowOf(app.packageManager).addServiceIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForService(component, IntentFilter(InAppBillingService.BIND))
        val bind = Intent(InAppBillingService.BIND).setPackage(InAppBillingService.PACKAGE).setComponent(component)
        val binder = Robolectric.setupService(InAppBillingService::class.java).onBind(bind)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, binder)
    }

    /** The store sells [productId] of [type] ("inapp" or "subs"; a subscription renews each [period]). */
    fun sells(productId: String, type: String, priceMicros: Long, currency: String, period: String = "") = productId.also {
        InAppBillingService.keepProduct(
            JSONObject().put("productId", productId).put("type", type).put("title", productId)
                .put("price", "%.2f %s".format(priceMicros / 1_000_000.0, currency))
                .put("price_amount_micros", priceMicros).put("price_currency_code", currency)
                .put("subscriptionPeriod", period).toString()
        )
    }

    /** The rider's account bought [productId] (one the store sells) just now; the app has not acknowledged it yet. */
    fun owns(productId: String) {
        val time = System.currentTimeMillis()
        InAppBillingService.keepPurchase(
            JSONObject().put("orderId", "GPA.$time").put("packageName", RuntimeEnvironment.getApplication().packageName)
                .put("productId", productId).put("purchaseTime", time).put("purchaseState", 0)
                .put("purchaseToken", "token-$productId-$time").put("acknowledged", false).toString()
        )
    }
}
