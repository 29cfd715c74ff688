package com.bridatix.txy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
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
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the app under Robolectric as Android starts it from the launcher, lets the splash run and
 * prints what the screen shows; then reads a user's actions from standard input, one a line (the
 * README lists them; a view is named by its id or its text, ID#N being the Nth such view). Not a
 * test: build/run.sh app runs it.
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
        private static final String[] PLAY_STATES = {"idle", "playing", "paused", "loading", "ended"};
        private Toast lastToast;
        private String lastCopied;

        @Test
        public void run() throws Exception {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo main = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
            // The user accepts the permissions the app asks for.
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            // A finger works the screen: touch mode, so no view takes focus as from a keyboard.
            InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
            open(launcher.setClassName(app, main.activityInfo.name));
            settle(4);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                String[] w = line.trim().split("\\s+", 3);
                String view = line.trim().substring(w[0].length()).trim(); // a view named by text may hold spaces
                boolean up = view.endsWith(" up");
                String scrolled = up ? view.substring(0, view.length() - 3) : view;
                try {
                    switch (w[0]) {
                        case "type": type((TextView) find(w[1]), w.length > 2 ? w[2] : ""); break;
                        case "click": click(find(view)); break;
                        case "scroll": scroll(find(scrolled), up ? -1 : 1); break;
                        case "pull": pull(find(scrolled), up); break;
                        case "back": back(); break;
                        case "wait": settle(Double.parseDouble(w[1])); continue;
                        case "show": break;
                        case "pick": pick(view.split("\\s+")); break;
                        case "push": XGPushStandIn.show(app, null, null, view); break;
                        case "tap": XGPushStandIn.click(app, null, null, view); break;
                        case "end": player().updatePlayState(SuperPlayerView.PLAYSTATE_END); break;
                        case "full": player().requestPlayMode(SuperPlayerView.PLAYMODE_FULLSCREEN); break;
                        case "window": player().requestPlayMode(SuperPlayerView.PLAYMODE_WINDOW); break;
                        case "quit": return;
                        default: System.out.println("type ID TEXT | click VIEW | scroll VIEW [up] | pull VIEW [up] | back | wait SECONDS | show"
                                + " | pick FILE... | push JSON | tap JSON | end | full | window | quit"); continue;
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
                if (!screens.isEmpty()) frame(top().getWindow().getDecorView());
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

        /** What drawing a frame does beside drawing: scroll animations (a pager turning to a tab) move on. */
        private static void frame(View v) {
            v.computeScroll();
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) frame(((ViewGroup) v).getChildAt(i));
        }

        /** Clicks the view, or the nearest clickable one holding it (a list row holding a text). */
        private static void click(View v) {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            if (!v.isEnabled()) throw new IllegalStateException("disabled: a tap does nothing");
            v.performClick();
        }

        /** A finger taps the field (it takes focus), types, and taps elsewhere (it leaves). */
        private static void type(TextView field, String text) {
            field.requestFocus();
            field.setText(text);
            field.clearFocus();
        }

        /** Scrolls the list or scroll view holding the view by most of its height: down (1) or up (-1). */
        private static void scroll(View v, int direction) {
            while (!v.canScrollVertically(direction)) {
                if (!(v.getParent() instanceof View)) throw new IllegalArgumentException("nothing to scroll there");
                v = (View) v.getParent();
            }
            if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(direction * v.getHeight() * 4 / 5);
            else v.scrollBy(0, direction * v.getHeight() * 4 / 5);
        }

        /** A finger drags the refresh layout holding the view down (refresh) or up (load more). */
        private static void pull(View v, boolean up) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p instanceof RefreshLayout) v = p;
            }
            HomeScreens.pull(v, !up);
        }

        /** Back goes to a dialog on top first: a cancelable one closes, a non-cancelable one keeps it. */
        private void back() {
            Dialog dialog = dialog();
            if (dialog == null) {
                top().onBackPressed();
                return;
            }
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }

        /** On the open picture picker, picks these files and hands them to its result listener as it does. */
        private void pick(String[] paths) {
            if (!top().getClass().getName().startsWith("com.luck.picture.lib.")) throw new IllegalStateException("no picture picker open");
            List<LocalMedia> picked = new ArrayList<>();
            for (String path : paths) {
                LocalMedia media = new LocalMedia();
                media.setPath(new File(path).getAbsolutePath());
                if (PictureSelectionConfig.getInstance().enableCrop) {
                    media.setCut(true);
                    media.setCutPath(media.getPath());
                }
                picked.add(media);
            }
            PictureSelectionConfig.listener.onResult(picked);
            top().finish();
        }

        private Activity top() {
            return screens.get(screens.size() - 1).get();
        }

        private Dialog dialog() {
            return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && owner(d) == top()).reduce((a, b) -> b).orElse(null);
        }

        private View root() {
            Dialog dialog = dialog();
            return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        }

        private static Context owner(Dialog dialog) {
            Context c = dialog.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            return c;
        }

        /** The visible view with this id or text, or with KEY#N the Nth of them, on the dialog on top, else on the screen. */
        private View find(String key) {
            Matcher numbered = Pattern.compile("(.+)#(\\d+)").matcher(key);
            boolean isNumbered = numbered.matches();
            int n = isNumbered ? Integer.parseInt(numbered.group(2)) : 1;
            String name = isNumbered ? numbered.group(1) : key;
            int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
            for (View root : new View[]{root(), top().getWindow().getDecorView()}) {
                List<View> found = new ArrayList<>();
                collect(root, v -> id != 0 ? v.getId() == id : v instanceof TextView && name.contentEquals(((TextView) v).getText()), found);
                if (found.size() >= n) return found.get(n - 1);
            }
            throw new IllegalArgumentException("no view " + key);
        }

        private void collect(View v, Predicate<View> match, List<View> found) {
            if (!shown(v)) return;
            if (match.test(v)) found.add(v);
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), match, found);
        }

        /** The video player on the screen. */
        private SuperPlayerView player() {
            List<View> found = new ArrayList<>();
            collect(top().getWindow().getDecorView(), v -> v instanceof SuperPlayerView, found);
            if (found.isEmpty()) throw new IllegalStateException("no video player on the screen");
            return (SuperPlayerView) found.get(0);
        }

        private void show() {
            if (screens.isEmpty()) {
                System.out.println("== (the app is closed)");
                return;
            }
            View root = root();
            System.out.println("== " + top().getClass().getSimpleName() + (root == top().getWindow().getDecorView() ? "" : " + dialog"));
            print(root, "  ");
            Toast toast = ShadowToast.getLatestToast();
            if (toast != null && toast != lastToast) {
                System.out.print("  toast: ");
                if (toast.getView() != null) print(toast.getView(), ""); else System.out.println(ShadowToast.getTextOfLatestToast());
            }
            lastToast = toast;
            ClipData clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
            String copied = clip == null ? null : String.valueOf(clip.getItemAt(0).getText());
            if (copied != null && !copied.equals(lastCopied)) System.out.println("  clipboard: " + copied);
            lastCopied = copied;
        }

        /** Visible and at least partly on the screen (not scrolled away, not on another page). */
        private boolean shown(View v) {
            if (v.getVisibility() != View.VISIBLE) return false;
            if (!v.isAttachedToWindow()) return true; // a toast's view, in no window here
            // Robolectric's WebView has neither size nor place: it shows where its parent does, and as a
            // page only on the page turned to.
            if (v instanceof WebView) {
                for (Fragment page : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
                    if (page.getView() == v && !page.isMenuVisible()) return false;
                }
                return shown((View) v.getParent());
            }
            return v.getGlobalVisibleRect(new Rect());
        }

        private void print(View v, String indent) {
            if (!shown(v)) return;
            String name = "";
            if (v.getId() != View.NO_ID) {
                try {
                    name = v.getResources().getResourceEntryName(v.getId()) + ": ";
                } catch (RuntimeException noName) {
                    // an id made in code
                }
            }
            if (v instanceof WebView) {
                // The page as the WebView was given it: its address, or else its HTML.
                ShadowWebView.LoadDataWithBaseURL html = shadowOf((WebView) v).getLastLoadDataWithBaseURL();
                String url = shadowOf((WebView) v).getLastLoadedUrl();
                System.out.println(indent + "web: " + (url != null ? url : html != null ? html.data.replaceAll("\\s+", " ") : ""));
            } else if (v instanceof SuperPlayerView) {
                SuperPlayerView player = (SuperPlayerView) v;
                System.out.println(indent + "player: " + PLAY_STATES[player.getPlayState()] + " " + player.getPlaySeconds() + " s, "
                        + (player.getPlayMode() == SuperPlayerView.PLAYMODE_FULLSCREEN ? "full screen" : player.getPlayMode() == SuperPlayerView.PLAYMODE_FLOAT ? "floating" : "window"));
            } else if (v instanceof TextView) {
                TextView t = (TextView) v;
                String text = t.getText().length() > 0 ? t.getText().toString() : v instanceof EditText ? "(" + t.getHint() + ")" : "";
                if (v instanceof CompoundButton) text += ((CompoundButton) v).isChecked() ? " [x]" : " [ ]";
                if (!text.isEmpty()) System.out.println(indent + name + text.replace('\n', ' ') + (v.isEnabled() ? "" : " (disabled)"));
            } else if (v instanceof ImageView && !name.isEmpty()) {
                // A picture from the app's resources is named (a check box's state, say).
                Drawable picture = ((ImageView) v).getDrawable();
                int res = picture == null ? 0 : shadowOf(picture).getCreatedFromResId();
                System.out.println(indent + name + "[image" + (res > 0 ? " " + v.getResources().getResourceEntryName(res) : "") + "]");
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
