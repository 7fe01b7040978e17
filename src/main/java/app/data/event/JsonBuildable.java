/*
 * Lets an object add its own fields to a given JSONObject.
 */
package app.data.event;

import org.json.JSONObject;

public interface JsonBuildable {
    public void buildJson(JSONObject jpa);
}
