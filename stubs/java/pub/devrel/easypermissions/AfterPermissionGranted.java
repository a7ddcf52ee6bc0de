// Stand-in for EasyPermissions' @AfterPermissionGranted (the served 3.x is AndroidX-only):
// marks a no-argument method that is run again once every permission of its request code is granted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
