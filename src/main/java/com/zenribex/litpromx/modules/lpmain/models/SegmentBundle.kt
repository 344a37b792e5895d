/*
 * Helpers build the "seg:N lap:M" keys for sessionSegmentsByLap and check a segment entry by its
 * "duration" value.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.jsonPrimitive

data class SegmentBundle(
    val sessionSegmentsByLap: Map<String, JsonObject>,
    val fastestSegKeys: List<String>,
){
    companion object{
        /**
         * Returns numSegs + 1 keys because one more key is added after the loop; lapNum 3 and
         * numSegs 2 give seg:0, seg:1 and seg:2, each with lap:3.
         */
        fun getLapSegKeys(lapNum:Int, numSegs:Int):List<String>{
            var count = 0
            val list = mutableListOf<String>()
            for(k in 0 until numSegs){
                val segKey = "seg:${count} lap:${lapNum}"
                list.add(segKey)
                count++
            }
            val segKey = "seg:${count} lap:${lapNum}"
            list.add(segKey)
            return list
        }

        fun lapSegIsValid(lapSeg:JsonObject?):Boolean{
            if(lapSeg == null){
                return false
            }
            val duration = getSegDuration(lapSeg)
            // A missing or non-numeric duration reads as 0 from getSegDuration, so it fails like a
            // null segment.
            if(duration==0f || duration>1.2e9f){
                return false
            }
            return true
        }
        /**
         * Gives one key per lap in list order, or an empty list for no laps.
         */
        fun getSegKeysBySegmentNum(segNum:Int, laps:List<Lap>):List<String>{
            val list = mutableListOf<String>()
            laps.forEach {lap ->
                val segKey = "seg:${segNum} lap:${lap.lapNum}"
                list.add(segKey)
            }
            return list
        }

        fun getSegDuration(lapSeg:JsonObject):Float{
            return lapSeg["duration"]?.jsonPrimitive?.floatOrNull ?: 0f
        }
    }
}
