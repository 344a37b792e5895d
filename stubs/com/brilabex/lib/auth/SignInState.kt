/* Stand-in for the auth library's sign-in state (outside code of the map engine). */
package com.brilabex.lib.auth

enum class SignInState { SIGNED_IN, SIGNED_OUT }
