// Stand-in for EasyPermissions (the served 3.x is AndroidX-only), over the support library's
// ContextCompat/ActivityCompat: check, request (with a rationale dialog when Android asks for one)
// and dispatch the result to PermissionCallbacks and @AfterPermissionGranted methods.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Activity host, String rationale, final int requestCode, final String... perms) {
        if (hasPermissions(host, perms)) {
            alreadyGranted(host, requestCode, perms);
            return;
        }
        boolean explain = false;
        for (String perm : perms) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
        }
        Runnable request = () -> ActivityCompat.requestPermissions(host, perms, requestCode);
        ask(host, host, rationale, explain, request, requestCode, perms);
    }

    public static void requestPermissions(final Fragment host, String rationale, final int requestCode, final String... perms) {
        if (hasPermissions(host.getContext(), perms)) {
            alreadyGranted(host, requestCode, perms);
            return;
        }
        boolean explain = false;
        for (String perm : perms) {
            explain |= host.shouldShowRequestPermissionRationale(perm);
        }
        Runnable request = () -> host.requestPermissions(perms, requestCode);
        ask(host.getContext(), host, rationale, explain, request, requestCode, perms);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    private static void ask(Context context, Object host, String rationale, boolean explain, Runnable request,
                            int requestCode, String[] perms) {
        if (!explain) {
            request.run();
            return;
        }
        // The rationale is a plain AlertDialog, so it is lost if the activity is recreated. The
        // library shows it in a DialogFragment instead.
        new AlertDialog.Builder(context)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> request.run())
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    int[] results = new int[perms.length];
                    java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                    onRequestPermissionsResult(requestCode, perms, results, host);
                })
                .show();
    }

    private static void alreadyGranted(Object host, int requestCode, String[] perms) {
        onRequestPermissionsResult(requestCode, perms, new int[perms.length], host);
    }

    /** Runs the receiver's no-argument methods marked @AfterPermissionGranted(requestCode). */
    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> c = receiver.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
                // Marked methods that take parameters are skipped silently here. The library
                // throws a RuntimeException for them instead.
                if (ann != null && ann.value() == requestCode && method.getParameterTypes().length == 0) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
