/*
 * A marker interface with no members; CenterSink implements it to carry a download center.
 */
package app.download.task;

public interface TaskSink {
}
