/*
 * One class that plays several unrelated roles, each picked by a constructor and recorded in kind.
 * The five Object fields are reused as slots whose types depend on the role. Each method casts
 * them to what its role stored, so calling a method meant for another role throws
 * ClassCastException. Built from a Context alone, it lays out a root folder with four subfolders,
 * then lists and resolves files in them. Other constructors fill the slots for metadata maps, view
 * dispatch, a request builder, a web-view loader, or a file read that is cached on first use.
 */
package crashlytics;

import android.content.Context;
import android.media.MediaFormat;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import com.google.android.gms.internal.ads.d2_2;
import com.google.android.gms.internal.ads.e2_2;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.j0_2;
import com.google.android.gms.internal.ads.u1_2;
import com.google.android.gms.internal.ads.w3_2;
import com.google.android.gms.internal.ads.x_2;

import e5.a3_2;
import e5.a60;
import e5.a81;
import e5.ai1;
import e5.av0;
import e5.b11;
import e5.b3_2;
import e5.bc0;
import e5.c3_2;
import e5.c60;
import e5.d0_2;
import e5.eb;
import e5.he;
import e5.i91;
import e5.j1_2;
import e5.j80;
import e5.ka1;
import e5.l51;
import e5.l_2;
import e5.ma1;
import e5.mk;
import e5.ni0;
import e5.o_2;
import e5.q80;
import e5.r60;
import e5.sy1;
import e5.t20;
import e5.u2_2;
import e5.u51;
import e5.v01;
import e5.vs0;
import e5.w91;
import e5.w_2;
import e5.wa0;
import e5.wi0;
import e5.y2_2;
import e5.y60;
import e5.z20;
import e5.z2_2;
import e5.z50;
import e5.zu0;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.interfaces.ECPrivateKey;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import y5.i_2;

import z3.n_2;

public class ReportFileStore
implements i91,
z3.d_2,
ka1 {
    /**
     * Set by each constructor. b(View) branches on it: 1 forwards the view to a handler, and any
     * other value takes the request path that reads the kind-6 slots.
     */
    public final int kind;
    public Object nativeReportsDir;
    public Object openSessionsDir;
    public Object priorityReportsDir;
    public Object reportsDir;
    public Object rootDir;

    /**
     * For roles without a dedicated constructor. Any kind other than 4 gets a fresh j0_2 in
     * reportsDir and immutable empty lists in the two list slots; rootDir and openSessionsDir stay
     * null.
     */
    public ReportFileStore(int kind) {
        this.kind = kind;
        if (kind != 4) {
            this.reportsDir = new j0_2(2);
            this.priorityReportsDir = Collections.emptyList();
            this.nativeReportsDir = Collections.emptyList();
        }
    }

    /**
     * Builds the folder tree under the app's private files directory. Any ensureDirectory call can
     * throw IllegalStateException, which aborts construction.
     */
    public ReportFileStore(Context context) {
        this.kind = 0;
        File root = new File(context.getFilesDir(), ".com.google.firebase.crashlytics.files.v1");
        ensureDirectory(root);
        this.rootDir = root;
        // Subfolders resolve against rootDir, so rootDir must be assigned before them.
        File openSessions = new File((File) this.rootDir, "open-sessions");
        ensureDirectory(openSessions);
        this.openSessionsDir = openSessions;
        File reports = new File((File) this.rootDir, "reports");
        ensureDirectory(reports);
        this.reportsDir = reports;
        File priorityReports = new File((File) this.rootDir, "priority-reports");
        ensureDirectory(priorityReports);
        this.priorityReportsDir = priorityReports;
        File nativeReports = new File((File) this.rootDir, "native-reports");
        ensureDirectory(nativeReports);
        this.nativeReportsDir = nativeReports;
    }

    /**
     * Stores the context, settings, listener, options and URL that zza_2 reads back later.
     */
    public ReportFileStore(Context context, l_2 settings, t20 listener, z3.a_2 options, String url) {
        this.kind = 3;
        this.rootDir = context;
        this.openSessionsDir = settings;
        this.reportsDir = listener;
        this.priorityReportsDir = options;
        this.nativeReportsDir = url;
    }

    /**
     * dataFile goes in reportsDir for readBytes. nativeReportsDir is left null so the first
     * readBytes call reads the file.
     */
    public ReportFileStore(j1_2 source, File baseDir, File dataFile, File workDir) {
        this.kind = 7;
        this.priorityReportsDir = source;
        this.rootDir = baseDir;
        this.openSessionsDir = workDir;
        this.reportsDir = dataFile;
    }

    /**
     * Stores this object itself in nativeReportsDir; the other four slots keep the provider,
     * handler, value and key.
     */
    public ReportFileStore(q80 provider, j80 handler, Long value, String key) {
        this.kind = 5;
        this.nativeReportsDir = this;
        this.reportsDir = provider;
        this.priorityReportsDir = handler;
        this.rootDir = value;
        this.openSessionsDir = key;
    }

    /**
     * The slots hold exactly what the default branch of b(View) casts and reads.
     */
    public ReportFileStore(vs0 clientContainer, u1_2 resultSink, b11 request, v01 response, w3_2 sharedState) {
        this.kind = 6;
        this.nativeReportsDir = clientContainer;
        this.rootDir = resultSink;
        this.openSessionsDir = request;
        this.reportsDir = response;
        this.priorityReportsDir = sharedState;
    }

    /**
     * App info goes in rootDir, the device-info source in openSessionsDir, the uptime holder in
     * priorityReportsDir and optional network state in nativeReportsDir; these feed both metadata
     * methods. The view handler in reportsDir is used by b(View).
     */
    public ReportFileStore(l51 appInfo, mk deviceInfoSource, d0_2 viewHandler, w_2 uptime, o_2 networkState) {
        this.kind = 1;
        this.rootDir = appInfo;
        this.openSessionsDir = deviceInfoSource;
        this.reportsDir = viewHandler;
        this.priorityReportsDir = uptime;
        this.nativeReportsDir = networkState;
    }

    /**
     * nativeReportsDir is set to null explicitly; the other four slots keep the codec, format,
     * listener and surface.
     */
    public ReportFileStore(a81 codec, MediaFormat format, u2_2 listener, Surface surface) {
        this.kind = 8;
        this.rootDir = codec;
        this.openSessionsDir = format;
        this.reportsDir = listener;
        this.priorityReportsDir = surface;
        this.nativeReportsDir = null;
    }

    /**
     * openSessionsDir gets a new ma1 wrapping the same key that rootDir stores directly.
     */
    public ReportFileStore(ECPrivateKey privateKey, byte[] data, String algorithm, int size, eb format) {
        this.kind = 9;
        this.rootDir = privateKey;
        this.openSessionsDir = new ma1<>(privateKey);
        this.priorityReportsDir = data;
        this.reportsDir = algorithm;
        this.nativeReportsDir = format;
    }

    /**
     * Synchronized and static, so concurrent calls on any instance are serialized. An existing
     * directory is returned unchanged. A plain file at the path is deleted, with a debug log when
     * that level is enabled, and replaced by a directory.
     */
    public static synchronized File ensureDirectory(File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                return file;
            }
            String message = "Unexpected non-directory file: " + file + "; deleting file and creating new directory.";
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            file.delete();
        }
        // mkdirs also creates missing parents. If the earlier delete failed, mkdirs returns false
        // and this throws.
        if (!file.mkdirs()) {
            throw new IllegalStateException("Could not create Crashlytics-specific directory: " + file);
        }
        return file;
    }

    /**
     * Depth-first, because File.delete removes only empty directories. listFiles returns null for
     * plain files and unreadable paths, which ends the recursion. The result reports only whether
     * the top file was deleted; failures on children are ignored.
     */
    public static boolean deleteRecursively(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * Turns a null array from listFiles into an immutable empty list; otherwise returns a
     * fixed-size list backed by the array.
     */
    public static <T> List<T> asListOrEmpty(T[] array) {
        if (array == null) {
            return Collections.emptyList();
        }
        return Arrays.asList(array);
    }

    /**
     * Caches the bytes in nativeReportsDir. While the cache is null, the whole file in reportsDir
     * is read through ai1. An IOException stores null, so every later call tries the read again.
     */
    public byte[] readBytes() {
        if (this.nativeReportsDir == null) {
            File file = (File) this.reportsDir;
            FileInputStream stream = null;
            byte[] bytes;
            try {
                stream = new FileInputStream(file);
                bytes = ai1.E(stream).H();
            } catch (IOException e) {
                bytes = null;
            } finally {
                // The stream is closed in finally whether or not the read succeeded; close errors
                // are ignored.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            this.nativeReportsDir = bytes;
        }
        byte[] cached = (byte[]) this.nativeReportsDir;
        if (cached == null) {
            return null;
        }
        // Returns a copy, so callers cannot change the cached array.
        return Arrays.copyOf(cached, cached.length);
    }

    /**
     * File-store role only. The list is empty if the folder is missing or unreadable.
     */
    public List<File> listNativeReports() {
        return ReportFileStore.asListOrEmpty(((File) this.nativeReportsDir).listFiles());
    }

    public List<File> listPriorityReports() {
        return ReportFileStore.asListOrEmpty(((File) this.priorityReportsDir).listFiles());
    }

    public List<File> listReports() {
        return ReportFileStore.asListOrEmpty(((File) this.reportsDir).listFiles());
    }

    /**
     * The path is created as a directory, with parents, under openSessionsDir. The mkdirs result
     * is ignored, so an existing folder is fine.
     */
    public File createFile(String name) {
        File file = new File((File) this.openSessionsDir, name);
        file.mkdirs();
        return file;
    }

    /**
     * Adds gai, did, dst, doo and optionally nt to the base map. Device info comes from the task
     * in source.g when task.n() is true, otherwise from source.e. dst is d0() minus one. With
     * network state present, nt is 2 when transport 4 (VPN) is set, otherwise 1 for Wi-Fi, 0 for
     * cellular, and -1 for none or null capabilities; a plain Wi-Fi link gives 1. The capabilities
     * field is read under the o_2 class lock.
     */
    public Map<String, Object> collectMetadata() {
        Map<String, Object> map = this.buildBaseMetadata();
        mk source = (mk) this.openSessionsDir;
        i_2 task = (i_2) source.g;
        sy1 info = ((u51) source.e).zza();
        if (task.n()) {
            info = (sy1) task.j();
        }
        map.put("gai", ((l51) this.rootDir).b());
        map.put("did", info.l0());
        map.put("dst", info.d0() - 1);
        map.put("doo", info.m0());
        o_2 networkState = (o_2) this.nativeReportsDir;
        if (networkState != null) {
            long transport;
            synchronized (o_2.class) {
                NetworkCapabilities capabilities = networkState.a;
                if (capabilities != null) {
                    if (capabilities.hasTransport(4)) {
                        transport = 2L;
                    } else {
                        transport = networkState.a.hasTransport(1) ? 1L : (networkState.a.hasTransport(0) ? 0L : -1L);
                    }
                } else {
                    transport = -1L;
                }
            }
            map.put("nt", transport);
        }
        return map;
    }

    /**
     * Uses the same task-or-fallback choice on source.h and source.f. v and gms come from app
     * info, up from the uptime slot's field a, and t is a new Throwable that records the current
     * call stack.
     */
    public Map<String, Object> buildBaseMetadata() {
        HashMap<String, Object> map = new HashMap<>();
        mk source = (mk) this.openSessionsDir;
        i_2 task = (i_2) source.h;
        sy1 fallback = ((u51) source.f).zza();
        sy1 info = task.n() ? (sy1) task.j() : fallback;
        map.put("v", ((l51) this.rootDir).a());
        map.put("gms", ((l51) this.rootDir).c());
        map.put("int", info.k0());
        map.put("up", ((w_2) this.priorityReportsDir).a);
        map.put("t", new Throwable());
        return map;
    }

    /**
     * No work is done in any role.
     */
    @Override
    public void a() {
    }

    /**
     * No work is done in any role.
     */
    @Override
    public void c() {
    }

    /**
     * Path directly under rootDir; nothing is created.
     */
    public File getRootFile(String name) {
        return new File((File) this.rootDir, name);
    }

    /**
     * Kind 1 hands the view to the d0_2 handler. Every other kind runs the default path, which
     * needs the kind-6 slots. That path starts a call through the client's p with a new y60 built
     * from the request and response, and wraps the returned future. It stores the wrapper in
     * sharedState.o while holding that object's lock, then passes future.j() to resultSink.
     */
    @Override
    public void b(View view) {
        switch (this.kind) {
            case 1:
                ((d0_2) this.reportsDir).a(view);
                return;
            default: {
                u1_2 resultSink = (u1_2) this.rootDir;
                bc0 client = (bc0) ((vs0) this.nativeReportsDir).e;
                b11 request = (b11) this.openSessionsDir;
                v01 response = (v01) this.reportsDir;
                w3_2 sharedState = (w3_2) this.priorityReportsDir;
                av0 options = new av0(zu0.o);
                ni0 future = ((wi0) client.p).c(new y60(request, response, null), options);
                wa0 wrapper = new wa0(future);
                synchronized (sharedState) {
                    sharedState.o = wrapper;
                }
                resultSink.a(future.j());
            }
        }
    }

    /**
     * Makes sure the folder openSessionsDir/directory exists, then returns the path of name inside
     * it without creating that file.
     */
    public File getSubFile(String directory, String name) {
        return new File(this.createFile(directory), name);
    }

    /**
     * A filter is built from the Uri in openSessionsDir and the two list slots only when that Uri
     * is non-null; otherwise no filter is passed. A null id in rootDir is replaced by an empty
     * string.
     */
    public b3_2 buildAdRequest() {
        Uri uri = (Uri) this.openSessionsDir;
        a3_2 filter = null;
        if (uri != null) {
            filter = new a3_2(uri, (List) this.priorityReportsDir, (List) this.nativeReportsDir);
        }
        String id = (String) this.rootDir;
        return new b3_2(id == null ? "" : id, new y2_2(), filter, new z2_2(), c3_2.s);
    }

    /**
     * Kind-3 role. Builds a d2_2 through f2_2.a with the stored context, settings, listener and
     * options, and wraps it in a z20. A z50 on that future is set on the client's u field before
     * loadUrl runs with the stored URL. The future is returned as soon as loadUrl has been called.
     */
    @Override
    public w91 zza_2() throws a60 {
        Context context = (Context) this.rootDir;
        l_2 settings = (l_2) this.openSessionsDir;
        t20 listener = (t20) this.reportsDir;
        z3.a_2 options = (z3.a_2) this.priorityReportsDir;
        String url = (String) this.nativeReportsDir;
        f2_2 factory = n_2.B.d;
        d2_2 webView = f2_2.a(context, he.b(), "", false, false, settings, null, listener, null, null, options, new x_2(), null, null);
        z20 future = new z20<>(webView);
        c60 adWebView = (c60) webView;
        r60 client = adWebView.Q();
        z50 callback = new z50(future, 0);
        ((e2_2) client).u = callback;
        adWebView.o.loadUrl(url);
        return future;
    }
}
