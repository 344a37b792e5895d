/*
 * A process-wide mutable boolean, false by default, held separately from SharedFlag.
 */
package app.sport

object SharedSwitch {

	var enabled: Boolean = false

}
