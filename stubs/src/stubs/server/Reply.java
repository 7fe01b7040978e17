// Replacement for the app's backend (which can't be had): one JSON answer (HTTP status and
// body) and the two envelopes the app parses, BaseResponse {bizCode, message, data} (10000 =
// success) and the comment endpoints' {result, resultDesc, ...} (100 = success).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class Reply {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    static final int OK = 10000;
    static final int CIRCLE_OK = 100;

    final int status;
    final String body;

    Reply(int status, String body) {
        this.status = status;
        this.body = body;
    }

    static Reply json(JsonElement e) {
        return new Reply(200, GSON.toJson(e));
    }

    static Reply ok(JsonElement data) {
        return biz(OK, "success", data);
    }

    static Reply biz(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("bizCode", code);
        o.addProperty("message", message);
        // no data member without data: the app reads data as a JsonObject, which Gson won't fill
        // with a JSON null
        if (data != null) {
            o.add("data", data);
        }
        return json(o);
    }

    static Reply biz(int code, String message) {
        return biz(code, message, null);
    }

    /** A comment-style answer; extra members go into the object given (may be null). */
    static Reply circle(int result, String desc, JsonObject extra) {
        JsonObject o = extra == null ? new JsonObject() : extra;
        o.addProperty("result", result);
        o.addProperty("resultDesc", desc);
        return json(o);
    }

    static Reply status(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("bizCode", status);
        o.addProperty("message", message);
        return new Reply(status, GSON.toJson(o));
    }
}
