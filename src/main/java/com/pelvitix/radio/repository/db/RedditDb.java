/*
 * Room database with a single PostEntity table at schema version one, without schema export.
 */
package com.pelvitix.radio.repository.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.paging.db.PostEntity;

@Database(entities = {PostEntity.class}, version = 1, exportSchema = false)
public abstract class RedditDb extends RoomDatabase {
}
