// Stand-in for AndroidX @OnLifecycleEvent: marks the observer method that its generated adapter calls.
package r0;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface q_2 {
    e_2.a_2 value();
}
