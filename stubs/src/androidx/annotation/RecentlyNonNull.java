// Stand-in for androidx.annotation.RecentlyNonNull, which ships only in the compile SDK's
// android.jar and in no Maven artifact: a class-retention marker.
package androidx.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
