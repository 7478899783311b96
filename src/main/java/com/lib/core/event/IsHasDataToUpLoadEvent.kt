package com.lib.core.event

/**
 * 有或没有需要上传的数据
 */
class IsHasDataToUpLoadEvent (val isHasDataToUpload:Boolean) {
}
