/*
 * Empty marker class without fields; instances differ only by type.
 */
package com.lib.core.event

class RefreshBatchScan {
}
