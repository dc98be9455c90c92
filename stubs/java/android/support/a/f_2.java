// Stand-in for android.support.annotation.AttrRes (support-annotations under its ProGuard name android.support.a.f_2).
package android.support.a;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface f_2 {
}
