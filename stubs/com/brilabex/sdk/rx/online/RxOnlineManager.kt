/* Stand-in for the map engine's Rx online manager (outside code): the navigation module only has it
 * provided by its Dagger module and calls none of its members, so it holds none. */
package com.brilabex.sdk.rx.online

class RxOnlineManager
