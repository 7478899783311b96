/*
 * Plain fragment base that adds no members of its own to RxFragment.
 */
package com.lib.core.base.fragment

open class BaseFragment : RxFragment() {
}
