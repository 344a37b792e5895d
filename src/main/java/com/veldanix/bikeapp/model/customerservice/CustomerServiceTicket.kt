/*
 * A customer service ticket as it is sent (serialised with Gson): dealer, consumer, the bike,
 * the user, the issue and general device information.
 */
package com.veldanix.bikeapp.model.customerservice

/**
 * An instance starts empty through the no-argument constructor and is filled by assigning its
 * fields; the three ids start as empty strings and every nested part stays null until one is
 * assigned.
 */
class CustomerServiceTicket {
    var dealerID: String = ""
    var consumerID: String = ""
    var tenant: String = ""
    var bike: BikeInfo? = null
    var user: UserInfo? = null
    var issue: Issue? = null
    var general: GeneralInfo? = null

    class BikeInfo {
        var articleNumber: String? = null
        var vin: String = ""
        var nickname: String = ""
    }

    /**
     * Every user field is nullable, so an unknown value is left null rather than empty.
     */
    class UserInfo {
        var country: String? = null
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var language: String? = null
        var preferredDealerID: String? = null
    }

    class Issue {
        var issueType: String = ""
        var subject: String = ""
        var description: String = ""
    }

    /**
     * The device and app details are all nullable too; any of them may stay unset.
     */
    class GeneralInfo {
        var deviceModelString: String? = null
        var deviceManufacturer: String? = null
        var os: String? = null
        var osVersion: String? = null
        var osAPI: String? = null
        var appVersion: String? = null
        var deviceLocalization: String? = null
        var appName: String? = null
    }
}
