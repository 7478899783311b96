/*
 * A global hook that gets each decoded HTTP log line; by default it does nothing.
 */
package com.lib.core.net

var coreNetLogChange: (String) -> Unit = {

}
