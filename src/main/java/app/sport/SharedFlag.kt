/*
 * A single process-wide mutable flag that stays false until something sets it.
 */
package app.sport

object SharedFlag {

	var enabled: Boolean = false

}
