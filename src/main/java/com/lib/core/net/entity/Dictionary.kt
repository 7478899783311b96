/*
 * Groups sixteen lookup tables into one immutable value, each a map from a String key to a value
 * of unchecked type, so readers must cast whatever they take out.
 */
package com.lib.core.net.entity

/**
 * As a data class, equality and copy() cover all sixteen maps, and no field may be null.
 */
data class Dictionary(
    val countries: Map<String, Any>,
    val regions: Map<String, Any>,
    val states: Map<String, Any>,
    val canadaStates: Map<String, Any>,
    val vehicleSizes: Map<String, Any>,
    val vehicleTypes: Map<String, Any>,
    val raceEthnicityList: Map<String, Any>,
    val languages: Map<String, Any>,
    val languageLevels: Map<String, Any>,
    val jobTypes: Map<String, Any>,
    val sexes: Map<String, Any>,
    val jobTitles: Map<String, Any>,
    val workSchedules: Map<String, Any>,
    val facilityCodes: Map<String, Any>,
    val workCountries: Map<String, Any>,
    val weatherTypes: Map<String, Any>
)
