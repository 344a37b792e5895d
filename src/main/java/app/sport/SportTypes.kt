/*
 * Shared constants for sport type names, a default limit, a timeout in seconds and a default mode.
 */
package app.sport

object SportTypes {
	const val MOTOCROSS = "motocross"
	const val ENDURO = "enduro"
	const val SUPERMOTO = "supermoto"
	const val CROSS_COUNTRY = "cross country"
	const val UNKNOWN = "UNKNOWN"

	const val DEFAULT_LIMIT = 20
	const val TIMEOUT_SECONDS = 30L

	const val DEFAULT_MODE = 0
}
