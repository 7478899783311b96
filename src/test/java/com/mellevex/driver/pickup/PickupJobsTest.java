/*
 * Runs the pickup flow through the app's own screens and network calls as one driver account. It
 * covers the pickups list with its tabs and map, a stop's detail screen, completing or failing a
 * stop with a photo and reason, ending a route after warehouse receipt, and the local cache kept
 * when the server refuses. setUp grants location and camera permissions, turns on GPS, clears the
 * token and logs in again, so every test starts signed in. Tests fetch stops with stop and stops,
 * place the device at a stop with nearStop, and add a photo through addPhoto before pressing save.
 * Results are checked by asking the server again or reading RouterPickupDataKt's cache.
 */
package com.mellevex.driver.pickup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;
import backend.BackendServer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lib.core.R;
import com.lib.core.base.net.NetResult;
import com.lib.core.cache.RouterPickupDataKt;
import com.lib.core.cache.UserInfoKt;
import com.lib.core.entity.Variables;
import com.lib.core.event.SelectReasonEvent;
import com.lib.core.net.Net;
import com.lib.core.net.deliveries.entity.DeliveriesSelectEntity;
import com.lib.core.net.deliveries.entity.ImageSelect;
import com.lib.core.net.pickup.LocalCachePickupEntity;
import com.lib.core.net.pickup.LocalPickupCompleteEntity;
import com.lib.core.net.pickup.LocalPickupCompleteFailedEntity;
import com.lib.core.net.pickup.PickupChildEntity;
import com.lib.core.net.pickup.PickupEntity;
import com.lib.core.net.pickup.PickupNet;
import com.lib.core.net.pickup.PickupsCompleteFailed;
import com.lib.core.net.pickup.PickupsCompleteSuccess;
import com.lib.core.ui.deliveries.CompleteStopActivity;
import com.lib.core.ui.dialog.InfoDialog;
import com.lib.core.ui.pickup.CompletePickupsActivity;
import com.lib.core.ui.pickup.EndPickupSummaryActivity;
import com.lib.core.ui.pickup.PickupsActivity;
import com.lib.core.ui.pickup.PickupsDetailActivity;
import com.lib.core.ui.pickup.UnPickupStopActivity;
import com.lib.core.utils.rx.RxBus;
import com.mellevex.driver.AppHost;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The pickups through the app's own screens against the backend stand-in, as driver pat,
 * whose routes only these tests use: 5601 in progress, 5602 in progress with every stop done,
 * 5603 not accepted yet.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupJobsTest {
    /**
     * Kept from setUp for the route-ending test, which marks warehouse receipt through it.
     */
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() {
        backend = AppHost.backend();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA);
        // The GPS provider is switched on in the shadow LocationManager, so code that checks the
        // provider finds it enabled.
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Emptying the token first means the wait below, which needs a non-empty token, can only
        // pass once this login has stored a new one.
        UserInfoKt.updateLoginToken("");
        // The error callback does nothing, so a refused login only shows as the "login" assertion
        // timing out after five seconds.
        Net.INSTANCE.login("pat", "pat-3579").subscribe(e -> UserInfoKt.updateLoginToken(e.getPayload().getAuthToken()), e -> { });
        assertTrue("login", AppHost.waitFor(() -> UserInfoKt.getLocalToken() != null && !UserInfoKt.getLocalToken().isEmpty(), 5000));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen: the to-do list shows all three stops
    public void pickupTabsAndMap() {
        // The count extra is passed as a string, and needRefresh is set so the screen loads the
        // stops rather than starting empty.
        PickupsActivity activity = (PickupsActivity) AppHost.start(new Intent(app, PickupsActivity.class)
                .putExtra("route_id_key", "5601").putExtra("parcelType", "PICKUP").putExtra("parcelCount", "8")
                .putExtra("routeName", "PU-Mission-04").putExtra("needRefresh", true));
        View root = activity.getWindow().getDecorView();
        // three tabs counted against the route's four stops, and the stop no test completes in the to-do list
        assertTrue(AppHost.waitFor(() -> AppHost.texts(root).stream().filter(t -> t.endsWith("/4)")).count() == 3, 8000));
        assertTrue(AppHost.waitFor(() -> AppHost.texts(root).stream().anyMatch(t -> t.startsWith("1400 Potrero Ave")), 5000));

        activity.findViewById(R.id.llMap).performClick();
        // getGoogleMap is null until the map is ready, so both the map and at least four markers
        // are polled for.
        assertTrue("map", AppHost.waitFor(() -> activity.getGoogleMap() != null && activity.getGoogleMap().getMarkers().size() >= 4, 8000));
        GoogleMap map = activity.getGoogleMap();
        List<Object> tags = new ArrayList<>();
        for (Marker marker : map.getMarkers()) tags.add(marker.getTag());
        // Marker tags carry the stops' pickup numbers; containsAll still lets other markers, such
        // as a start point, be present.
        assertTrue(tags.containsAll(List.of("PK6000601", "PK6000602", "PK6000603", "PK6000604")));
        // the route line: the start point, then the four stops
        assertTrue("route line", AppHost.waitFor(() -> map.getPolylines().size() == 1, 5000));
        assertEquals(5, map.getPolylines().get(0).getPoints().size());
    }

    @Test
    public void stopDetail_completeAndCancelOnlyWhereAllowed() {
        // This stop is already picked up, so its detail screen is opened with status SUCCEED.
        PickupChildEntity done = stop("5601", "SUCCEED", "PK6000601");
        Activity detail = AppHost.start(detailIntent(done, "SUCCEED"));
        List<String> texts = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("2901 Mission St")));
        assertTrue(texts.stream().anyMatch(t -> t.contains("PK6000601")));
        assertTrue(texts.contains("08:00-10:00"));
        // a picked-up stop can be neither completed again nor cancelled
        detail.findViewById(R.id.complete).performClick();
        detail.findViewById(R.id.cancel).performClick();
        // The test expects next to give null when no screen opens within 1.5 s of both clicks.
        assertNull(AppHost.next(1500));

        PickupChildEntity open = stop("5601", "NEW", "PK6000604");
        Activity openDetail = AppHost.start(detailIntent(open, "NEW"));
        openDetail.findViewById(R.id.complete).performClick();
        Activity next = AppHost.next(5000);
        // For a NEW stop, complete is expected to lead to the completion screen.
        assertTrue(next instanceof CompletePickupsActivity);
    }

    @Test
    public void completePickup_uploadsPhotoAndMarksPickedUp() throws Exception {
        PickupChildEntity stop = stop("5601", "NEW", "PK6000602");
        // The device location is set to the stop's exact coordinates, so completing it raises no
        // distance prompt.
        nearStop(stop);
        Activity activity = AppHost.start(new Intent(app, CompletePickupsActivity.class)
                .putExtra("detail", stop).putExtra("parcelType", "PICKUP"));
        addPhoto(activity, "complete_pickup_1.jpg");
        activity.findViewById(R.id.tvSave).performClick();
        // Finishing is taken as the sign that sending is over; then the server's SUCCEED list is
        // asked for the stop.
        assertTrue("closes after sending", AppHost.waitFor(activity::isFinishing, 15000));
        assertNotNull(find(stops("5601", "SUCCEED"), "PK6000602"));
        List<String> photos = new ArrayList<>();
        PickupNet.INSTANCE.pickupResult("5601", "PK6000602").subscribe(r -> photos.addAll(r.getData().getPopUrls()), e -> { });
        // The server's record of this pickup must carry exactly one proof photo URL.
        assertTrue("the photo went with it", AppHost.waitFor(() -> photos.size() == 1, 5000));
    }

    @Test
    public void unpickupableStop_sendsReasonAndPhoto() throws Exception {
        PickupChildEntity stop = stop("5601", "NEW", "PK6000603");
        nearStop(stop);
        Activity activity = AppHost.start(new Intent(app, UnPickupStopActivity.class)
                .putExtra("detail", stop).putExtra("parcelType", "PICKUP"));
        // The reason is posted on the bus once the screen has started, in place of a selection
        // from the reason picker.
        RxBus.Companion.getDefaultBus().post(new SelectReasonEvent(reason()));
        addPhoto(activity, "unpickup_1.jpg");
        activity.findViewById(R.id.tvSave).performClick();
        assertTrue("closes after sending", AppHost.waitFor(activity::isFinishing, 15000));
        PickupChildEntity failed = find(stops("5601", "FAILED"), "PK6000603");
        assertNotNull(failed);
        // The reason code passed in reason() comes back as the failed stop's notes.
        assertEquals("NOT_READY", failed.getNotes());
    }

    @Test
    public void endRoute_onlyAfterTheWarehouseReceivedTheParcels() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppHost.start(new Intent(app, EndPickupSummaryActivity.class)
                .putExtra("route_id_key", "5602"));
        View root = activity.getWindow().getDecorView();
        assertTrue(AppHost.waitFor(() -> AppHost.texts(root).stream().anyMatch(t -> t.contains("PU-Castro-02")), 5000));
        ImageView qr = activity.findViewById(R.id.ivQrcode);
        // The code image is drawn asynchronously, so the drawable is polled for before reading its
        // bitmap.
        assertTrue("hand-over code shown", AppHost.waitFor(() -> qr.getDrawable() != null, 8000));
        Bitmap shown = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        // The bitmap's pixels are decoded with ZXing, so the check is on what a scanner reads
        // rather than on how the image was made.
        assertEquals("a warehouse scanner reads it", "route-5602", new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)))).getText());
        // before the warehouse scans the code, End does nothing
        activity.findViewById(R.id.tvEndPickup).performClick();
        // A fixed one-second pause with an always-false condition, giving a refused End press time
        // to act before checking it did not.
        AppHost.waitFor(() -> false, 1000);
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.rlScanned).getVisibility());

        // This receipt must reach the screen through its own polling, which the wait below gives
        // up to 15 seconds.
        backend.warehouseReceive(5602);
        assertTrue("polling sees the receipt", AppHost.waitFor(
                () -> activity.findViewById(R.id.rlScanned).getVisibility() == View.VISIBLE, 15000));
        activity.findViewById(R.id.tvEndPickup).performClick();
        assertTrue(AppHost.waitFor(activity::isFinishing, 5000));
        String[] again = new String[1];
        // A second end call on the finished route must reach the error callback; the array lets
        // the lambdas record which callback ran.
        PickupNet.INSTANCE.endRoute("5602").subscribe(r -> again[0] = "ended twice", e -> again[0] = "refused");
        assertTrue(AppHost.waitFor(() -> again[0] != null, 5000));
        assertEquals("the route is finished", "refused", again[0]);
    }

    @Test
    public void completePickup_farFromTheStop_asksBeforeSending() throws Exception {
        PickupChildEntity stop = stop("5601", "NEW", "PK6000604");
        // 0.05 degrees of latitude is about 5.6 km north of the stop, with one degree being
        // roughly 111 km, far enough for the distance check to ask first.
        Variables.INSTANCE.setLatitude(String.valueOf(stop.getLat() + 0.05));
        Variables.INSTANCE.setLongitude(String.valueOf(stop.getLng()));
        FragmentActivity activity = (FragmentActivity) AppHost.start(new Intent(app, CompletePickupsActivity.class)
                .putExtra("detail", stop).putExtra("parcelType", "PICKUP"));
        addPhoto(activity, "complete_far.jpg");
        activity.findViewById(R.id.tvSave).performClick();
        assertTrue(AppHost.waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(CompletePickupsActivity.class.getName()) instanceof InfoDialog, 3000));
        AppHost.waitFor(() -> false, 1500);
        assertFalse(activity.isFinishing());
        // After the prompt and a 1.5 s pause the screen is still open and the server still lists
        // the stop as NEW, so nothing was sent without an answer.
        assertNotNull("nothing sent", find(stops("5601", "NEW"), "PK6000604"));
    }

    @Test
    public void completePickup_refusedByTheServer_isKeptForALaterUpload() throws Exception {
        // a stop of a route that isn't this driver's: the server refuses the completion
        PickupChildEntity stop = stop("5601", "NEW", "PK6000604");
        // stop() stamped 5601; overwriting it makes the completion be sent, and then cached, under
        // 5202.
        stop.setRouteId("5202");
        nearStop(stop);
        Activity activity = AppHost.start(new Intent(app, CompletePickupsActivity.class)
                .putExtra("detail", stop).putExtra("parcelType", "PICKUP"));
        addPhoto(activity, "complete_refused.jpg");
        activity.findViewById(R.id.tvSave).performClick();
        assertTrue(AppHost.waitFor(activity::isFinishing, 15000));
        // The refused completion is looked up in the local cache by the route it was sent for.
        LocalPickupCompleteEntity kept = RouterPickupDataKt.getPickupSuccessEntityByRouteId("5202");
        assertNotNull(kept);
        PickupsCompleteSuccess complete = kept.getCompletes().stream()
                .filter(c -> c.getPickupNo().equals("PK6000604")).findFirst().orElse(null);
        assertNotNull(complete);
        // The cached completion keeps its single photo reference for the later upload.
        assertEquals(1, complete.getPopUrls().size());
    }

    @Test
    public void unpickupable_twoRefusedOnOneRoute_areBothKept() throws Exception {
        for (String no : List.of("PK6000603", "PK6000604")) {
            // A null status searches NEW, SUCCEED and FAILED, so each stop is found whatever
            // status it has at this point.
            PickupChildEntity stop = stop("5601", null, no);
            stop.setRouteId("5202");
            nearStop(stop);
            Activity activity = AppHost.start(new Intent(app, UnPickupStopActivity.class)
                    .putExtra("detail", stop).putExtra("parcelType", "PICKUP"));
            RxBus.Companion.getDefaultBus().post(new SelectReasonEvent(reason()));
            addPhoto(activity, "unpickup_" + no + ".jpg");
            activity.findViewById(R.id.tvSave).performClick();
            assertTrue(AppHost.waitFor(activity::isFinishing, 15000));
        }
        // Both refusals must end up in the one cached entry for route 5202, neither replacing the
        // other.
        LocalPickupCompleteFailedEntity kept = RouterPickupDataKt.getPickupFailedByRouteId("5202");
        assertNotNull(kept);
        List<String> nos = new ArrayList<>();
        for (PickupsCompleteFailed failed : kept.getCompletes()) nos.add(failed.getPickupNo());
        assertTrue(nos.toString(), nos.containsAll(List.of("PK6000603", "PK6000604")));
    }

    @Test
    public void twoStopsMarkedAtOnceAreBothMovedInTheRouteCache() {
        AppHost.start(new Intent(app, PickupsActivity.class).putExtra("route_id_key", "5601").putExtra("parcelType", "PICKUP")
                .putExtra("routeName", "PU-Mission-04").putExtra("needRefresh", true));
        // The list screen fills the route cache; the test waits for at least two open stops before
        // using the first two.
        assertTrue(AppHost.waitFor(() -> RouterPickupDataKt.pickupCache("5601") != null
                && RouterPickupDataKt.pickupCache("5601").getOutForPickupChildren().size() >= 2, 8000));
        List<PickupChildEntity> open = RouterPickupDataKt.pickupCache("5601").getOutForPickupChildren();
        int picked = open.get(0).getId(), failed = open.get(1).getId();
        // true moves a stop to the picked-up list and false to the failed list, as the check below
        // expects; the callbacks return Unit.INSTANCE because they are Kotlin function types
        // called from Java.
        RouterPickupDataKt.updatePickupCache("5601", picked, true, () -> Unit.INSTANCE);
        RouterPickupDataKt.updatePickupCache("5601", failed, false, () -> Unit.INSTANCE);
        // The cache is polled because the updates are not assumed to be done when the calls
        // return.
        assertTrue(AppHost.waitFor(() -> {
            LocalCachePickupEntity route = RouterPickupDataKt.pickupCache("5601");
            return route.getSuccessChildren().stream().anyMatch(s -> s.getId() == picked)
                    && route.getFailedChildren().stream().anyMatch(s -> s.getId() == failed);
        }, 10000));
    }

    // ---- through the app's own calls

    /** The stop as the pickup list call gives it (any status when status is null), stamped with its route. */
    private PickupChildEntity stop(String routeId, String status, String trackingNo) {
        List<PickupChildEntity> all = new ArrayList<>();
        // With several statuses the lists are joined in the order NEW, SUCCEED, FAILED, and find
        // takes the first match.
        for (String s : status == null ? List.of("NEW", "SUCCEED", "FAILED") : List.of(status)) all.addAll(stops(routeId, s));
        PickupChildEntity stop = find(all, trackingNo);
        assertNotNull(trackingNo, stop);
        // The route id is overwritten with the route asked for, whatever the list entry carried.
        stop.setRouteId(routeId);
        return stop;
    }

    private List<PickupChildEntity> stops(String routeId, String status) {
        List<PickupChildEntity> out = new ArrayList<>();
        // A one-element array lets the lambdas set the flag. It is set on both success and error,
        // so an error ends the wait with an empty list.
        boolean[] done = new boolean[1];
        PickupNet.INSTANCE.pickupList(routeId, status).subscribe((NetResult<List<PickupEntity>> r) -> {
            // The call returns groups of stops; only their sub-items, the stops themselves, are
            // collected.
            for (PickupEntity group : r.getData()) out.addAll(group.getSubItems());
            done[0] = true;
        }, e -> done[0] = true);
        assertTrue(AppHost.waitFor(() -> done[0], 5000));
        return out;
    }

    private static PickupChildEntity find(List<PickupChildEntity> stops, String trackingNo) {
        // Gives the first stop with this tracking number, or null when none has it.
        return stops.stream().filter(s -> s.getTrackingNo().equals(trackingNo)).findFirst().orElse(null);
    }

    private static void nearStop(PickupChildEntity stop) {
        // Variables holds the coordinates as strings, so the stop's numbers are converted with
        // String.valueOf.
        Variables.INSTANCE.setLatitude(String.valueOf(stop.getLat()));
        Variables.INSTANCE.setLongitude(String.valueOf(stop.getLng()));
    }

    private static DeliveriesSelectEntity reason() {
        // The second argument is the reason code the unpickupable test later expects in the stop's
        // notes.
        return new DeliveriesSelectEntity(22, "NOT_READY", "Parcels not ready", false, false, null, 0, null, null, null, false);
    }

    /** A photo as the camera screen leaves it: a file in the shared selection, before the add tile. */
    private void addPhoto(Activity activity, String name) throws Exception {
        // mkdirs does nothing when the directory already exists, so repeated calls reuse it.
        File dir = new File(app.getFilesDir(), "temp_images");
        dir.mkdirs();
        File photo = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Four fixed bytes are written so that the file exists and is not empty.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        List<ImageSelect> images = new ArrayList<>();
        images.add(new ImageSelect(photo, false, null));
        // The entry with a null file and the flag set stands for the add tile, and it comes after
        // the photo.
        images.add(new ImageSelect(null, true, null));
        // The list is set on the shared holder in CompleteStopActivity's companion, so the screen
        // already open reads it from there.
        CompleteStopActivity.Companion.getSelectImages().setValue(images);
        // A fixed 600 ms pause lets the screen observe the new selection before save is pressed.
        AppHost.waitFor(() -> false, 600);
    }

    private Intent detailIntent(PickupChildEntity stop, String status) {
        // The stop's own route id is passed as the route extra, so a stop re-stamped by a test
        // opens under that route.
        return new Intent(app, PickupsDetailActivity.class)
                .putExtra("detail", stop).putExtra("status", status).putExtra("parcelType", "PICKUP")
                .putExtra("route_id_key", stop.getRouteId()).putExtra("routeName", "PU-Mission-04");
    }
}
