/*
 * Robolectric tests for the location path into the game. A shadowed Geocoder returns whatever
 * address list a test puts in a static field, and setUp resets and reinitialises the LocationUtils
 * singleton before each test. Each test starts the game with or without the permissions in ASKED,
 * asks SdkManager for location data, and inspects the scripts the game received. The tests check
 * three cases: a known last fix with a geocoded locality reaches the game exactly once; a start
 * without permissions sends no location; and a start with no fix reports locType 62.
 */
package com.zenderex.thirds.baidulbs;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.zenderex.thirds.Game;
import com.zenderex.thirds.cocosbase.SdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Config registers DeviceGeocoder for every test here, so any Geocoder the code under test
 * creates answers from DeviceGeocoder.addresses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.DeviceGeocoder.class)
public class LocationTest {
    /** The device's geocoder: answers the address the test gives. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * A test sets this before the location path runs; getFromLocation returns it whatever the
         * coordinates or max, so the code under test sees exactly the address the test built.
         */
        static List<Address> addresses;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return addresses;
        }
    }

    /**
     * Tests pass these to Game.start for a start with these permissions granted;
     * deniedStartsNoLocation passes none.
     */
    private static final String[] ASKED = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.INTERNET};

    @Before
    public void setUp() throws Exception {
        // one client a process: the one an earlier test's Application made is dropped, as a new process would
        Field client = LocationUtils.class.getDeclaredField("client");
        // The field is private, so reflection opens it before it is set to null on the singleton.
        client.setAccessible(true);
        client.set(LocationUtils.Companion.getInstance(), null);
        // This must follow the reset, so init builds its client against the application
        // Robolectric made for this test.
        LocationUtils.Companion.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstFixReachesTheGameOnce() {
        // The assertion below expects these exact coordinates, with locType 61, in the script.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Setting it on the shadow LocationManager makes it the last known GPS location without
        // any location updates.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("上海市");
        // DeviceGeocoder hands back this one-address list, so the script's city comes from the
        // setLocality call above.
        DeviceGeocoder.addresses = java.util.Collections.singletonList(address);
        Game.start(ASKED);
        SdkManager.getLocationData();
        // A second start follows getLocationData; the last assertion checks that the Locaion
        // message still appears only once.
        LocationUtils.Companion.getInstance().start();
        String scripts = Game.scripts();
        assertTrue(scripts, scripts.contains("\"type\":\"Locaion\"") && scripts.contains("\"latitude\":31.23,\"longitude\":121.47,\"locType\":61"));
        assertTrue(scripts.contains("\"city\":\"上海市\""));
        // Equal first and last indexes mean the type string occurs exactly once across all
        // scripts.
        assertEquals(scripts.indexOf("Locaion"), scripts.lastIndexOf("Locaion"));
    }

    @Test
    public void deniedStartsNoLocation() {
        Game.start();
        SdkManager.getLocationData();
        LocationUtils.Companion.getInstance().start();
        // Without the ASKED permissions, neither call may produce a Locaion message.
        assertFalse(Game.scripts().contains("Locaion"));
    }

    @Test
    public void noFixSendsTheFailureType() {
        Game.start(ASKED);
        SdkManager.getLocationData();
        // No last known location is set here, so the game is expected to receive locType 62
        // instead of a fix.
        assertTrue(Game.scripts().contains("\"locType\":62"));
    }
}
