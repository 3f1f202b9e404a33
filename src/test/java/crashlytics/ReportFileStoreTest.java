/*
 * Exercises ReportFileStore under Robolectric through its several constructors: the crash-report
 * folder layout under the app's files directory, cached reads of one data file, metadata gathered
 * from device, uptime and network sources, handing a view to a sink, building an ad request, and
 * starting a web view load. Each test builds its own store from small collaborators whose public
 * fields it sets directly. It then checks exact values or object identities, which pins down the
 * source each output is taken from.
 */
package crashlytics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.internal.ads.e2_2;
import com.google.android.gms.internal.ads.w3_2;

import e5.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import y5.i_2;

@RunWith(RobolectricTestRunner.class)
public class ReportFileStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void folderLayout() throws Exception {
        File root = new File(context.getFilesDir(), ".com.google.firebase.crashlytics.files.v1");
        root.mkdirs();
        // A plain file named reports exists before the store is built, yet the loop below expects
        // a directory there, so construction must leave a directory in its place.
        assertTrue(new File(root, "reports").createNewFile());
        ReportFileStore store = new ReportFileStore(context);
        for (String name : new String[] {"open-sessions", "reports", "priority-reports", "native-reports"}) {
            assertTrue(name, new File(root, name).isDirectory());
        }
        // getRootFile only joins the name onto the root; getSubFile nests the name under
        // open-sessions/<session> and creates the parent folders but not the file itself.
        assertEquals(new File(root, "x"), store.getRootFile("x"));
        File sub = store.getSubFile("s1", "f");
        assertEquals(new File(root, "open-sessions/s1/f"), sub);
        assertTrue(sub.getParentFile().isDirectory());
        assertFalse(sub.exists());
        assertTrue(new File(root, "reports/r1").createNewFile());
        // listReports must return exactly the files inside reports, here the single r1, while the
        // empty priority folder gives an empty list.
        assertEquals(Arrays.asList(new File(root, "reports/r1")), store.listReports());
        assertTrue(store.listPriorityReports().isEmpty());
        // After the whole tree is deleted, listing must give an empty list instead of failing on
        // the missing folder.
        assertTrue(ReportFileStore.deleteRecursively(root));
        assertFalse(root.exists());
        assertTrue(store.listNativeReports().isEmpty());
    }

    @Test
    public void readBytesCachesACopy() throws Exception {
        File data = new File(context.getFilesDir(), "data");
        ReportFileStore store = new ReportFileStore(new j1_2(), context.getFilesDir(), data, context.getCacheDir());
        // Nothing has been written to the data file yet, so the first read gives null.
        assertNull(store.readBytes());
        Files.write(data.toPath(), new byte[] {1, 2});
        byte[] first = store.readBytes();
        assertArrayEquals(new byte[] {1, 2}, first);
        // Changing the returned array and then rewriting the file must not change later reads, so
        // the store keeps its own copy of the first bytes it read and returns that content.
        first[0] = 9;
        Files.write(data.toPath(), new byte[] {3});
        assertArrayEquals(new byte[] {1, 2}, store.readBytes());
        assertTrue(data.delete());
        // Even with the file deleted, the cached bytes {1, 2} still come back.
        assertArrayEquals(new byte[] {1, 2}, store.readBytes());
    }

    @Test
    public void metadataTransportOrderAndViewHandOff() {
        mk source = new mk();
        // Of the two u51 sources the expected int comes from f ("i1"), not e; did, dst and doo
        // come from the successful task g, where status 3 shows up as dst 2; t is the exception of
        // the failed task h.
        source.e = (u51) () -> new sy1("fallback", 1, false, "i0");
        source.f = (u51) () -> new sy1("base", 1, false, "i1");
        source.g = new i_2(true, new sy1("dev", 3, true, "i2"), null);
        source.h = new i_2(false, null, new Exception());
        w_2 up = new w_2();
        up.a = 42L;
        o_2 net = new o_2();
        List<View> handed = new ArrayList<>();
        ReportFileStore store = new ReportFileStore(new l51("1.0", "app", 7), source, handed::add, up, net);
        Map<String, Object> m = store.collectMetadata();
        // v and gai come from l51, gms is its third value 7, up is the 42 held in w_2.a, and nt is
        // -1 while o_2 holds no capabilities.
        assertEquals(Arrays.asList("1.0", 7, "i1", 42L, "app", "dev", 2, true, -1L),
                Arrays.asList(m.get("v"), m.get("gms"), m.get("int"), m.get("up"), m.get("gai"), m.get("did"),
                        m.get("dst"), m.get("doo"), m.get("nt")));
        assertTrue(m.get("t") instanceof Throwable);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        net.a = caps;
        long[] expected = {0L, 1L, 2L};
        int[] added = {NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.TRANSPORT_WIFI,
                NetworkCapabilities.TRANSPORT_VPN};
        // Transports pile up on the same capabilities, so each check sees every type added so far:
        // cellular alone gives 0, adding wifi gives 1, adding VPN gives 2.
        for (int i = 0; i < added.length; i++) {
            shadowOf(caps).addTransportType(added[i]);
            assertEquals(expected[i], store.collectMetadata().get("nt"));
        }
        // With nativeReportsDir cleared, the nt key is left out of the map entirely instead of
        // being set to -1.
        store.nativeReportsDir = null;
        assertFalse(store.collectMetadata().containsKey("nt"));
        View view = new View(context);
        // b must pass the view unchanged to the handler given to the constructor.
        store.b(view);
        assertEquals(Arrays.asList(view), handed);
    }

    @Test
    public void viewGoesThroughClientToSink() {
        bc0 client = new bc0();
        // The client's loader is a wi0, which finishes at once with the y60 it is given, so the
        // result sink receives that y60 built from this request and response.
        client.p = new wi0();
        vs0 container = new vs0();
        container.e = client;
        List<Object> results = new ArrayList<>();
        b11 request = new b11();
        v01 response = new v01();
        w3_2 state = new w3_2();
        new ReportFileStore(container, results::add, request, response, state).b(new View(context));
        y60 loaded = (y60) results.get(0);
        assertSame(request, loaded.request);
        assertSame(response, loaded.response);
        // The shared state's o must wrap that same finished load, so its result is the very object
        // the sink got.
        assertSame(loaded, state.o.future.j());
    }

    @Test
    public void buildAdRequestFiltersOnlyWithUri() {
        ReportFileStore store = new ReportFileStore(2);
        // With neither id nor Uri set, the request has an empty id and no filter.
        b3_2 plain = store.buildAdRequest();
        assertEquals("", plain.id);
        assertNull(plain.filter);
        Uri uri = Uri.parse("https://example.com");
        store.rootDir = "id1";
        store.openSessionsDir = uri;
        // Once a Uri is set, the request carries a filter holding that Uri with priorityReportsDir
        // as its first list, and its id is taken from rootDir.
        b3_2 request = store.buildAdRequest();
        assertEquals("id1", request.id);
        assertSame(uri, request.filter.uri);
        assertSame(store.priorityReportsDir, request.filter.a);
    }

    @Test
    public void zzaLoadsUrlWithCallbackInPlace() throws Exception {
        String url = "https://example.com/ad";
        // zza_2 must return a z20 whose value is the built c60 web view.
        z20<?> future = (z20<?>) new ReportFileStore(context, new l_2(), new t20(), new z3.a_2(), url).zza_2();
        c60 webView = (c60) future.a;
        // The web view must already have loaded the URL, and its client's callback must hold the
        // very future that zza_2 returned.
        assertEquals(url, shadowOf(webView.o).getLastLoadedUrl());
        assertSame(future, ((e2_2) webView.Q()).u.future);
    }
}
