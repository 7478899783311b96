package com.lib.core.ui.main;

import androidx.room.Dao;
import androidx.room.Query;

import com.lib.core.net.entity.TaskEntity;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class RouteParcelHistoryDao {
    /**
     * Deletes the cached pickups whose route is none of the tasks' PICKUP routes, as
     * UnmatchedPickupCacheCleaner does for the key-value cache; an empty task list deletes them all.
     * Returns how many rows went.
     */
    public int deletePickupCachesNotInDeliveryTasks(List<TaskEntity> tasks) {
        List<String> routeIds = new ArrayList<>();
        for (TaskEntity task : tasks) {
            if ("PICKUP".equals(task.getParcelType())) routeIds.add(task.getRouteId());
        }
        return deleteNotIn("PICKUP", routeIds);
    }

    @Query("DELETE FROM route_parcel_history WHERE parcelType = :parcelType AND routeId NOT IN (:routeIds)")
    abstract int deleteNotIn(String parcelType, List<String> routeIds);
}
