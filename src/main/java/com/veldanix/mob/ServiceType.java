/*
 * The KMRC services of a CCU, as the simulated CCU (NormeZo) and its DataBase key them.
 */
package com.veldanix.mob;

public enum ServiceType {
    WIFI, BASE, UST, LOGGING, SCA, ETBT, SHC, GTK
}
