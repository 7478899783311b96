/*
 * Declares the Room database for the route_parcel_history table and holds one shared instance in a
 * static field.
 */
package com.lib.core.ui.main;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lib.core.CoreApplication;

/**
 * The app's Room database, opened on first use.
 */
@Database(entities = {RouteParcelHistory.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // The instance is built during class initialisation, so CoreApplication's getApplication()
    // must already return the application when AppDatabase is first touched.
    public static final AppDatabase appDatabase =
            Room.databaseBuilder(CoreApplication.Companion.getApplication(), AppDatabase.class, "app_database").build();

    public abstract RouteParcelHistoryDao routeParcelHistoryDao();
}
