/*
 * Declares the Room table "posts" with a non-unique index on its subreddit column, so several rows
 * may share a subreddit value.
 */
package app.paging.db;

import androidx.room.Entity;
import androidx.room.Index;

@Entity(
        tableName = "posts",//表名
        indices = {@Index(value = {"subreddit"}, unique = false)}
)
public final class PostEntity {
}
