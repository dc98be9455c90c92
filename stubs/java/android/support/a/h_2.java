// Stand-in for android.support.annotation.BoolRes (support-annotations under its ProGuard name android.support.a.h_2).
package android.support.a;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface h_2 {
}
