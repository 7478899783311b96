package com.lib.core.ui.main;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A route's cached parcels, kept by route id and parcel type.
 */
@Entity(tableName = "route_parcel_history")
public class RouteParcelHistory {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String routeId;
    public String parcelType;
}
