/*
 * A backend look-up of the resolver failed; resolverError says how.
 */
package com.veldanix.mob.resolver.exceptions

import com.veldanix.mob.resolver.ResolverError

class ResolverException(val resolverError: ResolverError) : Exception(resolverError.errorMsg)
