/*
 * Pairs a task id and URL with its PushConfig.
 */
package app.data.config;

public class TaskItem {
    public long id;
    public int shortId = 0;
    public PushConfig config = new PushConfig();
    public String url;

    public void setId(int id) {
        this.id = id;
        // setId alone derives shortId, from the first four digits: 123456 gives 1234.
        if (id > 10000) {
            this.shortId = Integer.parseInt(String.valueOf(id).substring(0, 4));
        }
    }

    public TaskItem() {
    }

    public TaskItem(long id, PushConfig config) {
        this.id = id;
        this.config = config;
    }
}
