/*
 * Turns a network result's data into a Dictionary and stores it with setSaveLocalDictionary; null
 * data leaves the stored dictionary unchanged. The data is first serialized with Gson and parsed
 * back as a JSONObject, so it can have any shape Gson can write. Each section is then read by its
 * key with getJsonStringMap.
 */
package com.lib.core.ui.main

import com.google.gson.Gson
import com.lib.core.base.net.NetResult
import com.lib.core.cache.setSaveLocalDictionary
import com.lib.core.net.entity.Dictionary
import org.json.JSONObject

internal object LocalDictionaryCacher : (NetResult<Any?>) -> Unit {
    override fun invoke(result: NetResult<Any?>) {
        val data = result.data
        if (data != null) {
            val json = JSONObject(Gson().toJson(data))
            // LinkedHashMap keeps insertion order, so United States always comes first and Canada
            // second. Both keys must be present: a missing key gives null, and the cast to Any
            // then throws.
            val countries = LinkedHashMap<String, Any>()
            // Only the United States and Canada are kept from the country list
            (json.getJsonStringMap("countries") as Map<String, Any?>).let {
                countries["United States"] = it["United States"] as Any
                countries["Canada"] = it["Canada"] as Any
            }
            // The arguments are positional, so their order must match the Dictionary constructor.
            // Each map cast is unchecked.
            val dictionary = Dictionary(
                countries,
                json.getJsonStringMap("regions") as Map<String, Any>,
                json.getJsonStringMap("states") as Map<String, Any>,
                json.getJsonStringMap("canadaStates") as Map<String, Any>,
                json.getJsonStringMap("vehicleSizes") as Map<String, Any>,
                json.getJsonStringMap("vehicleTypes") as Map<String, Any>,
                json.getJsonStringMap("raceEthnicityList") as Map<String, Any>,
                json.getJsonStringMap("languages") as Map<String, Any>,
                json.getJsonStringMap("languageLevels") as Map<String, Any>,
                json.getJsonStringMap("jobTypes") as Map<String, Any>,
                json.getJsonStringMap("sexes") as Map<String, Any>,
                json.getJsonStringMap("jobTitles") as Map<String, Any>,
                json.getJsonStringMap("workSchedules") as Map<String, Any>,
                json.getJsonStringMap("facilityCodes") as Map<String, Any>,
                json.getJsonStringMap("workCountries") as Map<String, Any>,
                json.getJsonStringMap("weatherTypes") as Map<String, Any>,
            )
            setSaveLocalDictionary(dictionary)
        }
    }
}
