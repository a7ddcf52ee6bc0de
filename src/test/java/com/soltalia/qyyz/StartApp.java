/*
 * Drives the app from its launcher activity through every screen it opens on its own, then replays
 * scripted steps and records each resulting screen. start tees System.out into a buffer that act
 * searches for SMS codes. follow and settle append to the shared started list, and resumed takes
 * the newest unfinished entry as the screen to act on or show. The backend must be running before
 * the first launch.
 */
package com.soltalia.qyyz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start runner (README): starts the server replacement on 127.0.0.1, launches the app's
 * MAIN/LAUNCHER activity as Android would, follows the activities it starts until the screen
 * settles, then prints the resumed screen and writes a PNG of it to target/screens/.
 * Optional steps, -Dsteps="type:et_pn=13800000001;click:tv_login;...", act on the view with that id
 * in the resumed screen; "{sms}" in a typed text stands for the last SMS code the server printed.
 * Its name keeps it out of the test run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Never cleared and kept in launch order; finished screens stay in the list and resumed skips
     * them.
     */
    private final List<ActivityController<Activity>> started = new ArrayList<>();

    @Test
    public void start() throws Exception {
        // Started first so that requests made at launch reach it; the finally block stops it.
        Backend backend = Backend.start();
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = System.out;
        // Each byte goes both to the buffer and to the real console; UTF-8 matches the decoding
        // used in act.
        System.setOut(new java.io.PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                printed.write(b);
                out.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                printed.write(b, off, len);
                out.write(b, off, len);
            }
        }, true, "UTF-8"));
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
            // follow reads getComponent(), so the intent must be explicit.
            launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            follow(launch);
            show(0);
            // Blank steps are skipped and take no screen number: "type:et_pn=1;;click:tv_login"
            // shows screens 1 and 2.
            String steps = System.getProperty("steps", "");
            int n = 0;
            for (String step : steps.split(";")) {
                if (step.trim().isEmpty()) {
                    continue;
                }
                act(step.trim(), printed);
                show(++n);
            }
        } finally {
            System.setOut(out);
            backend.stop();
        }
    }

    /** Launches the intent and every activity it starts in turn, idling the main looper. */
    private void follow(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        ActivityController<Activity> controller = (ActivityController<Activity>) Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        settle();
    }

    /**
     * Runs up to 100 rounds, each of 100 ms looper time plus a 20 ms real sleep for other threads,
     * and returns quietly if nothing is started. A started explicit intent is followed, and the
     * rest of the chain runs inside that nested follow.
     */
    private void settle() throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = null;
            for (ActivityController<Activity> c : new ArrayList<>(started)) {
                // getNextStartedActivity removes what it returns, so when several activities start
                // one in the same round, only the last one found is followed.
                Intent intent = shadowOf(c.get()).getNextStartedActivity();
                if (intent != null) {
                    next = intent;
                }
            }
            if (next != null && next.getComponent() != null) {
                follow(next);
                return;
            }
            Thread.sleep(20);
        }
    }

    /**
     * With [welcome finishing, login] it returns login; if all are finishing, it returns the
     * newest. started must not be empty.
     */
    private Activity resumed() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity a = started.get(i).get();
            if (!a.isFinishing()) {
                return a;
            }
        }
        return started.get(started.size() - 1).get();
    }

    private void act(String step, java.io.ByteArrayOutputStream printed) throws Exception {
        Activity activity = resumed();
        // The format is kind:viewId[=text]; the limit of 2 keeps later ':' or '=' in the text, so
        // "type:x=a=b" types "a=b".
        String[] kindRest = step.split(":", 2);
        String[] idText = kindRest[1].split("=", 2);
        int id = activity.getResources().getIdentifier(idText[0], "id", activity.getPackageName());
        View view = activity.getWindow().getDecorView().findViewById(id);
        // An unknown name gives id 0 from getIdentifier; the step is reported, not settled, and is
        // still shown.
        if (view == null) {
            System.out.println("no view " + idText[0] + " on " + activity.getClass().getName());
            return;
        }
        // Any kind other than "type" clicks.
        if (kindRest[0].equals("type")) {
            String text = idText.length > 1 ? idText[1] : "";
            // The last match in the whole output wins, so the newest code is used; with no match,
            // {sms} becomes empty.
            Matcher m = Pattern.compile("SMS \\d+: (\\d+)").matcher(printed.toString("UTF-8"));
            String code = "";
            while (m.find()) {
                code = m.group(1);
            }
            ((TextView) view).setText(text.replace("{sms}", code));
        } else {
            view.performClick();
        }
        settle();
    }

    /** Prints the resumed activity and its texts, and writes a PNG of its window. */
    private void show(int n) throws Exception {
        Activity activity = resumed();
        System.out.println("== screen " + n + ": " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(String.join(" | ", texts));
        View root = activity.getWindow().getDecorView();
        // Measures and lays out at a fixed 720x1280 first, so the decor view has a size to draw
        // into the bitmap.
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("PNG " + png.getPath());
    }

    /**
     * Pre-order walk: a non-visible view hides its whole subtree; a TextView gives its text, else
     * its hint in brackets, else nothing.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (t != null && t.length() > 0) {
                texts.add(t.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
