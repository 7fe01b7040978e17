package app.guide.task;

/**
 * Callback the guide's lifecycle fragments run when their view is destroyed.
 */
public interface Task {

    void execute();
}
