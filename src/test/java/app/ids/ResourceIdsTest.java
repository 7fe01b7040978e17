package app.ids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.transsnet.more.radio.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

/** The code's literal resource ids must be the values the build gives those names. */
public class ResourceIdsTest {

    private static int check(Class<?> table, Class<?> rType) throws Exception {
        int checked = 0;
        for (Field field : table.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                continue;
            }
            field.setAccessible(true);
            assertEquals(table.getName() + "." + field.getName(),
                    rType.getField(field.getName()).getInt(null), field.getInt(null));
            checked++;
        }
        return checked;
    }

    @Test
    public void everyLiteralIdIsTheGeneratedOne() throws Exception {
        assertTrue(check(app.ids.ResourceIds.class, R.id.class) > 900);
        assertTrue(check(app.ids2.ResourceIds.class, R.id.class) > 200);
        assertTrue(check(app.res.ResourceIds.class, R.drawable.class) > 150);
        assertTrue(check(app.resources.StringIds.class, R.string.class) > 700);
    }
}
