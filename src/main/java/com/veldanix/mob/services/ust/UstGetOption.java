/*
 * Which UST settings a get request asks for: all, or one group.
 */
package com.veldanix.mob.services.ust;

public enum UstGetOption {
    All,
    IC_Params,
    MAP_Points,
    TC_Param,
    LC_Params,
    FC_Params
}
