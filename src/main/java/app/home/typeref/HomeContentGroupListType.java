/*
 * Gson type token for List<ContentGroup>, keeping the generic element type available at runtime
 * despite erasure.
 */
package app.home.typeref;

import com.google.gson.reflect.TypeToken;
import com.pelvitix.radio.data.ContentGroup;

import java.util.List;

public final class HomeContentGroupListType extends TypeToken<List<ContentGroup>> {
}
