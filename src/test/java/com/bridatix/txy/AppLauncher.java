package com.bridatix.txy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.android.tpush.XGPushStandIn;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric as Android starts it from the launcher, lets the splash run and
 * prints what the screen shows; then reads a user's actions from standard input, one a line:
 * type ID TEXT | click ID-or-TEXT | back | wait SECONDS | show | quit | push JSON | tap JSON (the push stand-in shows or taps a
 * notification whose custom content is JSON) | end (the video on screen plays to its end). Not a test: build/run.sh app runs it.
 */
public class AppLauncher {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("txy.api.url", System.getProperty("txy.api.url", "http://127.0.0.1:8088/api/"));
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h800dp")
    public static class Session {
        private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        private final Application app = RuntimeEnvironment.getApplication();
        private Toast lastToast;

        @Test
        public void run() throws Exception {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo main = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
            // The user accepts the permissions the app asks for.
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            open(launcher.setClassName(app, main.activityInfo.name));
            settle(4);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                String[] w = line.trim().split("\\s+", 3);
                try {
                    switch (w[0]) {
                        case "type": ((TextView) find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
                        case "click": click(find(w.length > 2 ? w[1] + " " + w[2] : w[1])); break;
                        case "back": top().onBackPressed(); break;
                        case "wait": settle(Double.parseDouble(w[1])); continue;
                        case "show": break;
                        case "push": XGPushStandIn.show(app, null, null, line.trim().substring(4).trim()); break;
                        case "end": player(top().getWindow().getDecorView()).updatePlayState(SuperPlayerView.PLAYSTATE_END); break;
                        case "tap": XGPushStandIn.click(app, null, null, line.trim().substring(3).trim()); break;
                        case "quit": return;
                        default: System.out.println("type ID TEXT | click ID-or-TEXT | back | wait SECONDS | show | quit | push JSON | tap JSON | end"); continue;
                    }
                } catch (RuntimeException e) {
                    System.out.println("! " + e);
                }
                settle(1);
                if (screens.isEmpty()) return;
            }
        }

        private void open(Intent intent) {
            Class<? extends Activity> type;
            try {
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            screens.add(Robolectric.buildActivity(type, intent).setup());
        }

        /** Lets the given seconds pass on the app's clock while the network answers, then shows the screen. */
        private void settle(double seconds) throws Exception {
            for (int i = 0; i < seconds * 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(30);
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if (next.getComponent() != null) open(next); else System.out.println("  (asked: " + next.getAction() + ")");
                }
                for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                    Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create().startCommand(0, 1);
                }
                screens.removeIf(c -> {
                    if (!c.get().isFinishing()) return false;
                    c.pause().stop().destroy();
                    return true;
                });
            }
            show();
        }

        /** Clicks the view, or the nearest clickable one holding it (a list row holding a text). */
        private static void click(View v) {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
        }

        private Activity top() {
            return screens.get(screens.size() - 1).get();
        }

        private View root() {
            Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && owner(d) == top()).reduce((a, b) -> b).orElse(null);
            return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        }

        private static Context owner(Dialog dialog) {
            Context c = dialog.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            return c;
        }

        private View find(String key) {
            int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
            for (View root : new View[]{root(), top().getWindow().getDecorView()}) {
                View v = id != 0 ? root.findViewById(id) : findText(root, key);
                if (v != null) return v;
            }
            throw new IllegalArgumentException("no view " + key);
        }

        private static SuperPlayerView player(View v) {
            if (v instanceof SuperPlayerView) return (SuperPlayerView) v;
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                SuperPlayerView found = player(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
            return null;
        }

        private static View findText(View v, String text) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View found = findText(((ViewGroup) v).getChildAt(i), text);
                    if (found != null) return found;
                }
            }
            return null;
        }

        private void show() {
            if (screens.isEmpty()) {
                System.out.println("== (the app is closed)");
                return;
            }
            System.out.println("== " + top().getClass().getSimpleName() + (root() == top().getWindow().getDecorView() ? "" : " + dialog"));
            print(root(), "  ");
            Toast toast = ShadowToast.getLatestToast();
            if (toast != null && toast != lastToast) {
                System.out.print("  toast: ");
                if (toast.getView() != null) print(toast.getView(), ""); else System.out.println(ShadowToast.getTextOfLatestToast());
            }
            lastToast = toast;
        }

        private void print(View v, String indent) {
            if (v.getVisibility() != View.VISIBLE) return;
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                String name = "";
                if (v.getId() != View.NO_ID) {
                    try {
                        name = v.getResources().getResourceEntryName(v.getId());
                    } catch (RuntimeException noName) {
                        // an id made in code
                    }
                }
                String text = t.getText().length() > 0 ? t.getText().toString() : v instanceof EditText ? "(" + t.getHint() + ")" : "";
                if (v instanceof CompoundButton) text += ((CompoundButton) v).isChecked() ? " [x]" : " [ ]";
                if (!text.isEmpty()) System.out.println(indent + (name.isEmpty() ? "" : name + ": ") + text.replace('\n', ' ') + (v.isEnabled() ? "" : " (disabled)"));
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
