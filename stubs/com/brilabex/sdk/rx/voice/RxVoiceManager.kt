/* Stand-in for the map engine's Rx voice manager (outside code): the navigation module only has it
 * provided by its Dagger module and handed to its voice manager, and calls none of its members. */
package com.brilabex.sdk.rx.voice

class RxVoiceManager
