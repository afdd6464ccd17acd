/*
 * Host part: plays Android's part around the app under Robolectric. It launches the LAUNCHER
 * activity, follows the activities and services the app starts, hands results back, and plays the
 * user (tap, type, swipe, back, launch, wait, push, a tap on a notification, an IM read notice, and a crash), and answers the camera with a picture, and stands in for System.exit so that
 * the app's exit ends the app and not the host, saving a PNG and printing the texts of every screen it shows.
 */
package standin.host;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.drawable.DrawableParent;
import com.facebook.drawee.drawable.FadeDrawable;
import com.facebook.drawee.view.DraweeView;
import com.igexin.sdk.PushManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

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
    /** The last request for a system screen (camera, picker, installer) that the host has none for. */
    public Intent external;
    private final java.util.Set<Notification> notified = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    /** The backend stand-in, for steps that make the server act (imRead, refuseUploads). */
    public ApiServer server;

    /** The app's System.exit (called on its main thread), which ends the app and not the host. */
    public static final class AppExit extends SecurityException {
        public final int status;

        AppExit(int status) {
            super("the app ended with status " + status);
            this.status = status;
        }
    }

    /** Set once the app has called System.exit. */
    public AppExit exited;

    @SuppressWarnings("removal")
    public Driver(File shots, PrintStream out) {
        Thread main = Looper.getMainLooper().getThread();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                if (Thread.currentThread() == main) {
                    throw new AppExit(status);
                }
            }
        });
        this.shots = shots;
        this.out = out;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(duration(source), 0));
        try {
            ShadowCameraDevice.install(app);
        } catch (android.hardware.camera2.CameraAccessException e) {
            throw new IllegalStateException(e);
        }
        if (shots != null) {
            shots.mkdirs();
            for (File old : shots.listFiles()) {
                old.delete();
            }
        }
    }

    /** How long a sound plays, from its header when it is a PCM WAV file or URL, else 3 s: Android's player, played without sound. */
    private static int duration(DataSource source) {
        try {
            java.lang.reflect.Field f = DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            String s = (String) f.get(source);
            java.net.URLConnection c = (s.contains("://") ? new java.net.URL(s) : new File(s).toURI().toURL()).openConnection();
            try (java.io.DataInputStream in = new java.io.DataInputStream(c.getInputStream())) {
                byte[] h = new byte[44];
                in.readFully(h);
                if (!new String(h, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")) {
                    return 3000;
                }
                int byteRate = java.nio.ByteBuffer.wrap(h, 28, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
                return (int) ((c.getContentLengthLong() - 44) * 1000 / byteRate);
            }
        } catch (Exception e) {
            return 3000;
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

    /** Waits, as waitMs does, until the condition holds; false when time ran out first. */
    public boolean waitUntil(java.util.function.BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            waitMs(20);
        }
        return true;
    }

    /** One line of a steps file; after the app has ended, none. */
    public void step(String line) {
        if (exited != null) {
            return;
        }
        try {
            play(line);
        } catch (AppExit e) {
            exited = e;
            out.println("[host] " + e.getMessage());
        }
    }

    private void play(String line) {
        String[] w = line.trim().split("\\s+", 3);
        switch (w[0]) {
            case "tap": tap(find(w[1])); break;
            case "tapText": tap(findText(line.trim().substring(8))); break;
            case "pressText": press(findText(line.trim().substring(10))); break;
            case "type": ((EditText) find(w[1])).setText(w.length > 2 ? w[2].replace("$SMS", ApiServer.lastSms()) : ""); break;
            case "swipe": pager(find(w[1])).setCurrentItem(pager(find(w[1])).getCurrentItem() + 1); break;
            case "scroll": scroll(find(w[1])); break;
            case "pull": pull(find(w[1])); break;
            case "tapAt": tapAt(find(w[1]), line.trim().split("\\s+")); break;
            case "wheel": wheel(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
            case "open": open(line.trim().substring(5).trim().split("\\s+")); break;
            case "back": back(); break;
            case "screenOff": app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF)); break;
            case "alarm": ShadowAlarmManager am = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)); am.fireAlarm(am.peekNextScheduledAlarm()); break;
            case "launch": finishAbove(-1); launch(null); return;
            case "wait": waitMs(Long.parseLong(w[1])); return;
            case "shot": shot(w[1]); break;
            case "crash": Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(),
                    new IllegalStateException(line.trim().substring(5).trim())); break;
            case "pick": pick(line.trim().substring(4).trim().split("\\s+")); break;
            case "tapNotification": tapNotification(line.trim().substring(16)); break;
            case "refuseUploads": server.store.addProperty("uploadRefusals", Integer.parseInt(w[1])); break;
            case "imRead": server.im.sendRead(Long.parseLong(w[1]), Long.parseLong(w[2])); waitMs(500); break;
            case "push": PushManager.getInstance().deliver(app, line.trim().substring(5).getBytes(StandardCharsets.UTF_8)); break;
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
        settle();
    }

    /** The system screen asked for last (camera, gallery) hands back the file: into its EXTRA_OUTPUT, else as its data (several files: its clip). */
    private void pick(String... files) {
        File file = new File(files[0]);
        Intent result = new Intent();
        android.net.Uri output = external.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try {
            if (output == null) {
                result.setData(android.net.Uri.fromFile(file.getAbsoluteFile()));
                for (int i = 1; i < files.length; i++) {
                    if (result.getClipData() == null) {
                        result.setClipData(android.content.ClipData.newRawUri("", result.getData()));
                    }
                    result.getClipData().addItem(new android.content.ClipData.Item(android.net.Uri.fromFile(new File(files[i]).getAbsoluteFile())));
                }
            } else {
                try (java.io.OutputStream o = app.getContentResolver().openOutputStream(output)) {
                    java.nio.file.Files.copy(file.toPath(), o);
                }
                if (MediaStore.ACTION_VIDEO_CAPTURE.equals(external.getAction())) {
                    videoFrame(output.getLastPathSegment(), file);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(top()).receiveResult(external, Activity.RESULT_OK, result);
        external = null;
    }

    /** The host has no video codecs: a recorded "video" gives its picture as the frame that the device takes (at 0 ms). */
    private static void videoFrame(String name, File picked) throws IOException {
        Bitmap frame = android.graphics.BitmapFactory.decodeFile(picked.getPath());
        try (java.util.stream.Stream<java.nio.file.Path> all = java.nio.file.Files.walk(RuntimeEnvironment.getApplication().getExternalFilesDir(null).toPath())) {
            for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) all.filter(f -> f.endsWith(name))::iterator) {
                ShadowMediaMetadataRetriever.addMetadata(p.toString(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(frame.getWidth()));
                ShadowMediaMetadataRetriever.addMetadata(p.toString(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(frame.getHeight()));
                ShadowMediaMetadataRetriever.addMetadata(p.toString(), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "0");
                ShadowMediaMetadataRetriever.addFrame(p.toString(), 0, frame);
            }
        }
    }

    /** Taps the posted notification with that title: its content intent is sent. */
    private void tapNotification(String title) {
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (title.contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE))) {
                try {
                    n.contentIntent.send();
                } catch (android.app.PendingIntent.CanceledException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
        throw new IllegalStateException("no notification " + title);
    }

    public void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                // A row or cell of a list or grid: the list's item click.
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int i = list.getPositionForView(v);
                list.performItemClick(v, i, list.getItemIdAtPosition(i));
                return;
            }
            v = (View) v.getParent();
        }
        if (v.isEnabled()) {
            v.performClick();
        }
    }

    /** Holds a finger on v: the nearest long-clickable view around it gets the long click. */
    private static void press(View v) {
        while (!v.isLongClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performLongClick();
    }

    /** Touches v at a point given as fractions of its width and height (a view that draws its own cells). */
    private static void tapAt(View v, String[] w) {
        float x = Float.parseFloat(w[2]) * v.getWidth();
        float y = Float.parseFloat(w[3]) * v.getHeight();
        long now = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Drags the n-th wheel shown (a PickerView, an open dialog's first) up by rows items (down when negative), as a finger does. */
    private void wheel(int n, int rows) {
        List<View> all = new ArrayList<>(roots());
        List<org.jaaksi.pickerview.widget.PickerView> wheels = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            for (int j = 0; v instanceof ViewGroup && j < ((ViewGroup) v).getChildCount(); j++) {
                all.add(((ViewGroup) v).getChildAt(j));
            }
            if (v instanceof org.jaaksi.pickerview.widget.PickerView && v.isShown()) {
                wheels.add((org.jaaksi.pickerview.widget.PickerView) v);
            }
        }
        org.jaaksi.pickerview.widget.PickerView p = wheels.get(n);
        int target = p.getSelectedPosition() + rows;
        float x = p.getWidth() / 2f;
        float y = p.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        p.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int moved = 0; p.getSelectedPosition() != target && moved < Math.abs(rows) * p.getHeight(); moved++) {
            y -= Integer.signum(rows);
            p.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        p.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Scrolls the list at or inside v to its last row, as a fling to the end would. */
    private void scroll(View v) {
        List<View> all = new ArrayList<>();
        all.add(v);
        for (int i = 0; i < all.size() && !(v instanceof android.support.v7.widget.RecyclerView); i++) {
            v = all.get(i);
            for (int j = 0; v instanceof ViewGroup && j < ((ViewGroup) v).getChildCount(); j++) {
                all.add(((ViewGroup) v).getChildAt(j));
            }
        }
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) v;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Pulls the pull-to-refresh layout at or around v down: it shows its spinner and tells its listener, as a real pull does. */
    private static void pull(View v) {
        while (!(v instanceof android.support.v4.widget.SwipeRefreshLayout)) {
            v = (View) v.getParent();
        }
        try {
            java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((android.support.v4.widget.SwipeRefreshLayout) v).setRefreshing(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(v)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a manifest-declared activity by its class name (".x.Y" under the app's package) with string extras, as am start -n ... --es does. */
    private void open(String[] args) {
        String cls = args[0].startsWith(".") ? app.getPackageName() + args[0] : args[0];
        Intent intent = new Intent().setComponent(new ComponentName(app.getPackageName(), cls)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (app.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new IllegalArgumentException("no activity " + cls + " in the manifest");
        }
        for (int i = 1; i < args.length; i++) {
            intent.putExtra(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
        }
        app.startActivity(intent);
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
        if (!popups().isEmpty()) {
            View p = popups().get(0);
            p.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            p.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        } else if (d != null) {
            d.onBackPressed();
        } else {
            top().onBackPressed();
        }
    }

    /** The view with this id name on the screen shown (an open dialog first). */
    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (View root : roots()) {
            View v = shown(root, id);
            if (v == null) {
                v = root.findViewById(id);
            }
            if (v != null) {
                return v;
            }
        }
        throw new IllegalStateException("no view " + idName + " on " + top());
    }

    /** The first shown view with the id (a pager's current page before its neighbours). */
    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        for (int pass = v instanceof ViewPager ? 0 : 1; pass < 2; pass++) {
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                View c = ((ViewGroup) v).getChildAt(i);
                View f = pass == 1 || page(c) == ((ViewPager) v).getCurrentItem() ? shown(c, id) : null;
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The page of the adapter that a pager's child shows (its layout params keep it). */
    private static int page(View pagerChild) {
        try {
            java.lang.reflect.Field f = ViewPager.LayoutParams.class.getDeclaredField("position");
            f.setAccessible(true);
            return f.getInt(pagerChild.getLayoutParams());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shown view whose text is this (the one on top, an open dialog's first). */
    public View findText(String text) {
        for (View root : roots()) {
            View v = findText(root, text);
            if (v != null) {
                return v;
            }
        }
        throw new IllegalStateException("no text \"" + text + "\" on " + top());
    }

    /** The last match in drawing order, the one on top. */
    private static View findText(View v, String text) {
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()) ? v : null;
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

    /** Saves the screen shown (and an open dialog over it) as a PNG, when the driver keeps shots. */
    public File shot(String name) {
        if (shots == null) {
            return null;
        }
        View root = top().getWindow().getDecorView();
        for (View v : roots()) {
            faded(v);
        }
        Bitmap bm = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        root.draw(c);
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            c.translate((bm.getWidth() - dv.getWidth()) / 2f, (bm.getHeight() - dv.getHeight()) / 2f);
            c.drawARGB(0x66, 0, 0, 0);
            dv.draw(c);
        }
        for (View pv : popups()) {
            android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) pv.getLayoutParams();
            c.setMatrix(null);
            c.translate(lp.x, lp.y);
            pv.draw(c);
        }
        File f = new File(shots, String.format("%02d-%s.png", ++shotNo, name));
        try (FileOutputStream o = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, o);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    /** Fresco fades an image in over the draws that follow it; the host draws only for a shot, so the fade ends first. */
    private static void faded(View v) {
        android.graphics.drawable.Drawable d = v instanceof DraweeView ? ((DraweeView<?>) v).getTopLevelDrawable() : null;
        while (d instanceof DrawableParent && !(d instanceof FadeDrawable)) {
            d = ((DrawableParent) d).getDrawable();
        }
        if (d instanceof FadeDrawable) {
            ((FadeDrawable) d).finishTransitionImmediately();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            faded(((ViewGroup) v).getChildAt(i));
        }
    }

    private List<View> roots() {
        List<View> r = popups();
        Dialog d = dialog();
        if (d != null) {
            r.add(d.getWindow().getDecorView());
        }
        if (top() != null) {
            r.add(top().getWindow().getDecorView());
        }
        return r;
    }

    /** The popup windows shown over the screen on top (or its dialog), the latest first. */
    private List<View> popups() {
        List<View> r = new ArrayList<>();
        Dialog d = dialog();
        for (View v : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v.isShown() && top() != null && v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    && ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_PANEL) {
                android.os.IBinder token = ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).token;
                if (token == top().getWindow().getDecorView().getWindowToken()
                        || d != null && token == d.getWindow().getDecorView().getWindowToken()) {
                    r.add(0, v);
                }
            }
        }
        return r;
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Prints and saves a screen when another one shows, and every new toast and notification. */
    private void report() {
        Object now = !popups().isEmpty() ? popups().get(0) : dialog() != null ? dialog() : top();
        if (now != null && now != shown) {
            shown = now;
            String name = top().getClass().getSimpleName() + (now instanceof Dialog ? "-dialog" : now instanceof Activity ? "" : "-popup");
            File f = shot(name);
            out.println("[screen] " + name + " " + texts() + (f == null ? "" : " -> " + f.getName()));
        }
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (Notification n : posted) {
            if (notified.add(n)) {
                out.println("[notification] " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The camera app: the picture it takes (the stand-in's placeholder image) goes to EXTRA_OUTPUT. */
    private void camera(Intent intent) {
        try (java.io.InputStream in = Driver.class.getResourceAsStream("/standin/server/placeholder.png");
             java.io.OutputStream o = app.getContentResolver().openOutputStream(intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                o.write(buf, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, new Intent());
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            camera(intent);
            return;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(resolve(intent, false));
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                finishAbove(-1);
            } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || launchMode(cls) >= ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (int i = 0; i < stack.size(); i++) {
                    if (stack.get(i).get().getClass() == cls && !stack.get(i).get().isFinishing()) {
                        // A standard activity cleared to without SINGLE_TOP is finished and made anew.
                        if (launchMode(cls) == ActivityInfo.LAUNCH_MULTIPLE && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
                            finishAbove(i - 1);
                            break;
                        }
                        finishAbove(i);
                        stack.get(i).newIntent(intent);
                        if (stopped.remove(stack.get(i))) {
                            stack.get(i).start().resume();
                        }
                        report();
                        return;
                    }
                }
            }
            ActivityController<? extends Activity> prev = stack.isEmpty() ? null : stack.getLast();
            if (prev != null && !stopped.contains(prev)) {
                prev.pause();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, parceled(intent));
            shadowOf(c.get()).setIsTaskRoot(stack.isEmpty());
            stack.add(c.setup());
            if (prev != null && stopped.add(prev)) {
                prev.stop();
            }
            report();
        } catch (ClassNotFoundException e) {
            out.println("[host] no activity for " + intent);
            external = intent;
        }
    }

    /** A copy of the intent made through a Parcel, as Android hands a started activity its own copy of the extras. */
    private Intent parceled(Intent intent) {
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(p);
            Bundle extras = copy.getExtras();
            if (extras != null) {
                extras.setClassLoader(app.getClassLoader());
                for (String key : extras.keySet()) {
                    extras.get(key);
                }
                copy.replaceExtras(extras);
            }
            return copy;
        } catch (RuntimeException e) {
            out.println("[host] the intent's extras do not parcel (" + e + "); the activity gets them as they are");
            return intent;
        } finally {
            p.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        String name = resolve(intent, true);
        try {
            // A service runs once: a started one gets the new command.
            for (Service s : services) {
                if (s.getClass().getName().equals(name) && !shadowOf(s).isStoppedBySelf()) {
                    s.onStartCommand(intent, 0, services.size() + 1);
                    return;
                }
            }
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

    private int launchMode(Class<?> cls) {
        try {
            return app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    /** Finishes the activities above position i of the stack (all of them for -1). */
    private void finishAbove(int i) {
        while (stack.size() > i + 1) {
            ActivityController<? extends Activity> c = stack.getLast();
            c.get().finish();
            stack.removeLast();
            if (!c.get().isDestroyed()) {
                (stopped.remove(c) ? c : c.pause().stop()).destroy();
            }
        }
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
            } catch (RuntimeException e) {
                for (Throwable t = e; t != null; t = t.getCause()) {
                    if (t instanceof AppExit) {
                        throw (AppExit) t;
                    }
                }
                // it was not started for a result
            }
            if (i - 1 == stack.size() - 1 && stopped.remove(below)) {
                below.start().resume();
            }
        }
    }
}
