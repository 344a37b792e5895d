/*
 * Builds a ForwardingLogTree around the log binding resolved from the calling Koin scope;
 * parameters are ignored.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.platform.ForwardingLogTree
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PlatformInfoDefinition: Function2<Scope, ParametersHolder, ForwardingLogTree> =
    { scope, _ ->
        ForwardingLogTree(logger = scope.get())
    }
