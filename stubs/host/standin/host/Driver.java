/*
 * Host part: plays Android's part around the app under Robolectric. It launches the LAUNCHER
 * activity, follows the activities and services the app starts, hands results back, and plays the
 * user (tap, type, swipe, back, wait, push), saving a PNG and printing the texts of every screen it shows.
 */
package standin.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.igexin.sdk.PushManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import standin.server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

public final class Driver {

    public final Application app = RuntimeEnvironment.getApplication();
    private final LinkedList<ActivityController<? extends Activity>> stack = new LinkedList<>();
    private final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();
    private final List<Service> services = new ArrayList<>();
    private final File shots;
    private final PrintStream out;
    private int shotNo;
    private Object shown;
    private int toasts;

    public Driver(File shots, PrintStream out) {
        this.shots = shots;
        this.out = out;
        shots.mkdirs();
        for (File old : shots.listFiles()) {
            old.delete();
        }
    }

    /** Starts the app as the launcher does. */
    public Activity launch(Intent intent) {
        if (intent == null) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        try {
            // The user has granted what the app asks for.
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        start(intent);
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.getLast().get();
    }

    /** Runs what is due on the main thread and follows what the app started or finished, until quiet. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                start(next);
                changed = true;
            }
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                startService(next);
                changed = true;
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    finish(c);
                    changed = true;
                }
            }
            if (!changed) {
                break;
            }
        }
        report();
    }

    /** Lets real time pass (network replies, countdowns), settling as it goes. */
    public void waitMs(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            settle();
        }
    }

    /** One line of a steps file. */
    public void step(String line) {
        String[] w = line.trim().split("\\s+", 3);
        switch (w[0]) {
            case "tap": tap(find(w[1])); break;
            case "tapText": tap(findText(line.trim().substring(8))); break;
            case "type": ((EditText) find(w[1])).setText(w.length > 2 ? w[2].replace("$SMS", ApiServer.lastSms()) : ""); break;
            case "swipe": pager(find(w[1])).setCurrentItem(pager(find(w[1])).getCurrentItem() + 1); break;
            case "back": back(); break;
            case "wait": waitMs(Long.parseLong(w[1])); return;
            case "shot": shot(w[1]); break;
            case "push": PushManager.getInstance().deliver(app, line.trim().substring(5).getBytes(StandardCharsets.UTF_8)); break;
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
        settle();
    }

    public void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The pager at or inside v, which a swipe to the left turns a page on. */
    private static ViewPager pager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewPager p = pager(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    public void back() {
        Dialog d = dialog();
        if (d != null) {
            d.onBackPressed();
        } else {
            top().onBackPressed();
        }
    }

    /** The view with this id name on the screen shown (an open dialog first). */
    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (View root : roots()) {
            View v = root.findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new IllegalStateException("no view " + idName + " on " + top());
    }

    /** The shown view whose text is this. */
    public View findText(String text) {
        for (View root : roots()) {
            View v = findText(root, text);
            if (v != null) {
                return v;
            }
        }
        throw new IllegalStateException("no text \"" + text + "\" on " + top());
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The texts shown now, the open dialog's last. */
    public List<String> texts() {
        List<String> t = new ArrayList<>();
        for (View root : roots()) {
            texts(root, t);
        }
        return t;
    }

    private static void texts(View v, List<String> t) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            t.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), t);
            }
        }
    }

    /** Saves the screen shown (and an open dialog over it) as a PNG. */
    public File shot(String name) {
        View root = top().getWindow().getDecorView();
        Bitmap bm = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        root.draw(c);
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            c.translate((bm.getWidth() - dv.getWidth()) / 2f, (bm.getHeight() - dv.getHeight()) / 2f);
            c.drawARGB(0, 0, 0, 0);
            dv.draw(c);
        }
        File f = new File(shots, String.format("%02d-%s.png", ++shotNo, name));
        try (FileOutputStream o = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, o);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    private List<View> roots() {
        List<View> r = new ArrayList<>();
        Dialog d = dialog();
        if (d != null) {
            r.add(d.getWindow().getDecorView());
        }
        if (top() != null) {
            r.add(top().getWindow().getDecorView());
        }
        return r;
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Prints and saves a screen when another one shows, and every new toast. */
    private void report() {
        Object now = dialog() != null ? dialog() : top();
        if (now != null && now != shown) {
            shown = now;
            String name = top().getClass().getSimpleName() + (now instanceof Dialog ? "-dialog" : "");
            out.println("[screen] " + name + " " + texts() + " -> " + shot(name).getName());
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(resolve(intent, false));
            ActivityController<? extends Activity> prev = stack.isEmpty() ? null : stack.getLast();
            if (prev != null && !stopped.contains(prev)) {
                prev.pause();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            if (prev != null && stopped.add(prev)) {
                prev.stop();
            }
            report();
        } catch (ClassNotFoundException e) {
            out.println("[host] no activity for " + intent);
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        String name = resolve(intent, true);
        try {
            Service s = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create().startCommand(0, 1).get();
            services.add(s);
        } catch (ClassNotFoundException | RuntimeException e) {
            out.println("[host] service " + name + " did not start: " + e);
        }
    }

    private String resolve(Intent intent, boolean service) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        ResolveInfo ri = service ? app.getPackageManager().resolveService(intent, 0) : app.getPackageManager().resolveActivity(intent, 0);
        if (ri == null) {
            return "?" + intent.getAction();
        }
        return service ? ri.serviceInfo.name : ri.activityInfo.name;
    }

    /** Ends a finished activity and hands its result to the one below it. */
    private void finish(ActivityController<? extends Activity> c) {
        Activity a = c.get();
        int i = stack.indexOf(c);
        stack.remove(c);
        if (!a.isDestroyed()) {
            (stopped.remove(c) ? c : c.pause().stop()).destroy();
        }
        if (i > 0 && i - 1 < stack.size()) {
            ActivityController<? extends Activity> below = stack.get(i - 1);
            try {
                shadowOf(below.get()).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            } catch (RuntimeException notForResult) {
                // it was not started for a result
            }
            if (i - 1 == stack.size() - 1 && stopped.remove(below)) {
                below.start().resume();
            }
        }
    }
}
