/*
 * Outcome of obtaining the user's profile during login; the concrete results say what was got.
 */
package com.veldanix.mobsdk.login

interface ObtainProfileResult
