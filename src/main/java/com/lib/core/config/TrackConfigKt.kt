/*
 * Defines string keys for tracking: upper-case category keys such as list, setting or error, then
 * click, delete, success and fail event names grouped by the page they belong to. The string value
 * is the key itself, so renaming a constant keeps the key, while editing its string changes it.
 */
@file:JvmName("TrackConfigKt")

package com.lib.core.config

//TODO 对接埋点
const val scanToRoute = "SCANToROUTE"

/**
 * Category keys are upper-case, unlike the snake_case event names below.
 */
const val deliveryList = "LIST"
const val setting = "SETTING"
const val debug = "DEBUG"
const val request = "REQUEST"
const val loadingScan = "LOADING_SCAN"
const val delivery = "DELIVERY"
const val deliveryInfo = "DELIVERYINFO"
const val error = "ERROR"
const val info = "INFO"
const val warning = "WARNING"
const val other = "OTHER"

/**
 * From here on, each constant's string equals its own name.
 */
const val delivery_note_click = "delivery_note_click"
const val delivery_photo_click = "delivery_photo_click"
const val delivery_save_click = "delivery_save_click"

const val delivery_note_delete = "delivery_note_delete"
const val delivery_photo_delete = "delivery_photo_delete"
const val complete_stop_exception = "complete_stop_exception"
const val undeliverable_stop_exception = "undeliverable_stop_exception"

const val delivery_note_success = "delivery_note_success"
const val delivery_note_fail = "delivery_note_fail"

const val delivery_photo_fail = "delivery_photo_fail"

const val delivery_route_success = "delivery_route_success"
const val delivery_route_fail = "delivery_route_fail"

const val delivery_fail_save_click = "delivery_fail_save_click"
const val delivery_network_error = "delivery_network_error"

/**
 * loading页面
 */
const val main_continue_click = "main_continue_click"

/**
 * scan页面
 */
const val scan_save_click = "scan_save_click"
const val scan_delete_click = "scan_delete_click"
const val scan_list_item_click = "scan_list_item_click"
const val scan_route_click = "scan_route_click"

/**
 * list页面
 */
const val list_to_map_click = "list_to_map_click"
const val list_phone_click = "list_phone_click"
const val list_item_click = "list_item_click"

/**
 * route页面
 */
const val map_to_list_click = "map_to_list_click"
/**
 * The route page reuses the list_ prefix for its navigation and item clicks.
 */
const val list_map_nav_click = "list_map_nav_click"
const val list_map_item_click = "list_map_item_click"

/**
 * detail页面
 */
const val detail_arrive_click = "detail_arrive_click"
const val detail_phone_click = "detail_phone_click"
const val detail_sms_click = "detail_sms_click"
const val detail_note_click = "detail_note_click"
const val detail_access_click = "detail_access_click"
const val detail_fail_click = "detail_fail_click"

/**
 * setting页面
 */
const val setting_nav_route_click = "setting_nav_route_click"
const val setting_nav_map_click = "setting_nav_map_click"
const val setting_pod_clear_click = "setting_pod_clear_click"
