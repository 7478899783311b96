/*
 * Declares no members, so the service built from it exposes no calls.
 */
package com.lib.core.base.net

interface CoreApi {

}
