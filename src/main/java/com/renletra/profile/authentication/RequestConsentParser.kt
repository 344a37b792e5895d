/*
 * Builds consent entries from the siteConsentDetails object of a schema response. Each key's JSON
 * is turned by Gson into a CiamPreferenceSchemaField whose identifier is the key. Only active
 * fields, and the "marketing" field, are kept. Each kept field gets its legalStatements and is
 * appended to the caller's consentList. On every path, success is posted on the main dispatcher
 * with that list, even when there is no response or no details.
 */
package com.renletra.profile.authentication

import com.gigya.android.sdk.api.GigyaApiResponse
import com.google.gson.Gson
import com.renletra.profile.models.SchemaConsent
import com.renletra.profile.models.ciam.CiamLegalStatement
import com.renletra.profile.models.ciam.CiamPreferenceSchemaField

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/*
Parses out the consent schema from siteConsentDetails
 */


internal fun CiamAuthenticationWrapper.parseConsentSchema(
    gigyaSchema: GigyaApiResponse?,
    consentList: ArrayList<SchemaConsent>,
    success: (ArrayList<SchemaConsent>) -> Unit
) {


    if (gigyaSchema !=null){
        val schemaResponse = JSONObject(gigyaSchema.asJson()).optJSONObject("siteConsentDetails")

        schemaResponse?.let {jsonObj->
            for (key in jsonObj.keys()) {
                // I get the fields out
                val obj = jsonObj.get(key)
                // A new Gson instance is made for each entry, and the key is then written into the
                // field as its identifier.
                val item = Gson().fromJson(obj.toString(), CiamPreferenceSchemaField::class.java)
                item.let { i->
                    i.identifier = key
                    // now I only want it if it's active, or if it's marketing

                    if (i.isActive || i.identifier == "marketing"){
                        // Legal statements are read from the raw JSON and stored under their own
                        // keys in the field's map.
                        val map = jsonObj.get(key) as JSONObject
                        val legalStatements = map.get("legalStatements") as JSONObject
                        for (l in legalStatements.keys()){
                            val statement = Gson().fromJson(legalStatements.get(l).toString(), CiamLegalStatement::class.java)
                            item.legalStatements[l] = statement
                        }
                        // Appends to the list the caller passed in, so earlier entries stay and
                        // repeats are not checked.
                        consentList.add(i)
                    }
                }
            }
            // Launched on Main through GlobalScope, so this function returns before success runs.
            GlobalScope.launch(Dispatchers.Main) {
                success.invoke(consentList)
            }
        } ?: run {
            // Missing details still deliver the list unchanged.
            GlobalScope.launch(Dispatchers.Main) {
                success.invoke(consentList)
            }
        }
    } else {
        // A null response also posts the caller's list as it came in.
        GlobalScope.launch(Dispatchers.Main) {
            success.invoke(consentList)
        }
    }
}
