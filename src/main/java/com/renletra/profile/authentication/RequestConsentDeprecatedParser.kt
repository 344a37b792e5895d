/*
 * Builds consent entries from preferencesSchema.fields of a schema response. Gson turns each
 * field's JSON into a CiamPreferenceSchemaFieldDeprecated, and the field key becomes its
 * identifier. Only fields marked required are kept, each with its legalStatements, and they are
 * appended to the caller's consentList. As with parseConsentSchema, success is always posted on
 * the main dispatcher with that list, including when the response or its fields object is absent.
 */
package com.renletra.profile.authentication

import com.gigya.android.sdk.api.GigyaApiResponse
import com.google.gson.Gson
import com.renletra.profile.models.SchemaConsent
import com.renletra.profile.models.ciam.CiamLegalStatement
import com.renletra.profile.models.ciam.CiamPreferenceSchemaFieldDeprecated

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/*
Deprecated schema parsing, reads the consents from the preferencesSchema fields
 */
internal fun CiamAuthenticationWrapper.parseDeprecatedConsentSchema(
    gigyaSchema: GigyaApiResponse?,
    consentList: ArrayList<SchemaConsent>,
    success: (ArrayList<SchemaConsent>) -> Unit
) {
    if (gigyaSchema!=null){
        // Unlike the newer parser, the outer object is not null-checked, and only its "fields"
        // child is.
        val schemaResponse = JSONObject(gigyaSchema.asJson()).get("preferencesSchema") as JSONObject
        (schemaResponse.opt("fields") as JSONObject?)?.let {jsonObj->
            for (key in jsonObj.keys()) {
                // I get the fields out
                val obj = jsonObj.get(key)
                // A new Gson instance is made for each field, and the key becomes the identifier.
                val item = Gson().fromJson(obj.toString(), CiamPreferenceSchemaFieldDeprecated::class.java)
                item.let { i->
                    i.identifier = key
                    // now I only want it if it's required
                    if (i.required){
                        // Legal statements come from the raw JSON and are stored under their own
                        // keys.
                        val map = jsonObj.get(key) as JSONObject
                        val legalStatements = map.get("legalStatements") as JSONObject
                        for (l in legalStatements.keys()){
                            val statement = Gson().fromJson(legalStatements.get(l).toString(), CiamLegalStatement::class.java)
                            item.legalStatements[l] = statement
                        }
                        // Only required fields get here, and they are appended to the list the
                        // caller passed in.
                        consentList.add(i)
                    }
                }
            }
            // Posted on Main through GlobalScope, so the caller gets the list after this returns.
            GlobalScope.launch(Dispatchers.Main) {
                success.invoke(consentList)
            }
        } ?: run {
            // A missing "fields" object still delivers the caller's list.
            GlobalScope.launch(Dispatchers.Main) {
                success.invoke(consentList)
            }
        }
    } else {
        // A null response posts the list as it came in.
        GlobalScope.launch(Dispatchers.Main) {
            success.invoke(consentList)
        }
    }
}
