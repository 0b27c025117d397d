/*
 * Checks MainActivity's device list and BTDeviceAdapter's pairing call, using Launch.pair to set
 * the bonded devices before the activity reads them.
 */
package grant.bt.contact.transfer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import grant.bt.contact.transfer.adapter.BTDeviceAdapter;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Test
    public void showsPairedDevicesAndHidesTappedCardFor50ms()
    {
        Launch.pair("Phone A", "Phone B");
        RecyclerView rv = (RecyclerView) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.devices);
        ShadowLooper.idleMainLooper();

        assertEquals("Phone A", ((TextView) rv.getChildAt(0).findViewById(R.id.device_name)).getText());
        assertEquals("Phone B", ((TextView) rv.getChildAt(1).findViewById(R.id.device_name)).getText());
        // Two devices give three rows: the adapter adds one more, hidden, after the devices.
        assertEquals(View.INVISIBLE, rv.getChildAt(2).getVisibility());
        assertEquals(3, rv.getChildCount());

        // Tapping a card hides it, and 50 ms of main-looper time brings it back.
        rv.getChildAt(0).performClick();
        assertEquals(View.INVISIBLE, rv.getChildAt(0).getVisibility());
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, rv.getChildAt(0).getVisibility());

        // Binding that extra holder to position 0 makes it visible, so each bind sets visibility
        // again rather than keeping the recycled holder's state.
        rv.getAdapter().onBindViewHolder(rv.getChildViewHolder(rv.getChildAt(2)), 0);
        assertEquals(View.VISIBLE, rv.getChildAt(2).getVisibility());
    }

    @Test
    public void pairDeviceAsksForThePairingScreen()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BluetoothDevice device = Launch.pair("Phone C").iterator().next();
        // An empty device list is enough here, since pairDevice works on the device it is given.
        BTDeviceAdapter adapter = new BTDeviceAdapter(activity, new ArrayList<BluetoothDevice>());

        adapter.pairDevice(device);
        // Robolectric records the started intent instead of opening the pairing screen.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BluetoothDevice.ACTION_PAIRING_REQUEST, started.getAction());
        assertEquals(device, started.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
        assertTrue(adapter.isOdd(3));
        assertFalse(adapter.isOdd(4));
    }
}
