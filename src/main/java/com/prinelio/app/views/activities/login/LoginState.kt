/*
 * Mavericks state with a single async login result that starts Uninitialized.
 */
package com.prinelio.app.views.activities.login

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class LoginState(val successLogin: Async<Any> = Uninitialized): MavericksState
