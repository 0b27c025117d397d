/*
 * Starts one screen under Robolectric, prints every visible text and writes a PNG of it. With the
 * vcf system property set, it opens SharedContactsActivity on that file. Otherwise it pairs fake
 * devices named by the comma-separated devices property and opens MainActivity.
 */
package grant.bt.contact.transfer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The start (see README): prints the texts on screen and saves it to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch
{
    /**
     * Gives each name an address made from its index and trims the name, so pair("A", " B") makes
     * 00:00:00:00:00:00 named A and 00:00:00:00:00:01 named B. The set then replaces the adapter's
     * bonded devices, in that order.
     */
    static LinkedHashSet<BluetoothDevice> pair(String... _names)
    {
        LinkedHashSet<BluetoothDevice> devices = new LinkedHashSet<BluetoothDevice>();
        for(String name : _names)
        {
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(String.format("00:00:00:00:00:%02X", devices.size()));
            shadowOf(device).setName(name.trim());
            devices.add(device);
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(devices);
        return devices;
    }

    @Test
    public void launch() throws Exception
    {
        Activity activity;
        if(System.getProperty("vcf") != null)
        {
            Uri vcf = Uri.fromFile(new File(System.getProperty("vcf")));
            activity = Robolectric.buildActivity(SharedContactsActivity.class, new Intent(Intent.ACTION_VIEW).setDataAndType(vcf, "text/x-vcard")).setup().get();
        }
        else
        {
            // With no devices property, the empty string splits into one empty name, so one
            // unnamed device is paired.
            pair(System.getProperty("devices", "").split(","));
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        // Runs the work posted to the main looper during setup, so the list rows exist before they
        // are printed and drawn.
        ShadowLooper.idleMainLooper();

        View screen = activity.getWindow().getDecorView();
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or the FileOutputStream constructor throws.
        FileOutputStream out = new FileOutputStream("target/screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    static void print(View _view)
    {
        // Visits views depth-first in child order. TextView subclasses such as buttons and
        // checkboxes print too, and a hidden group's children print nothing, since isShown checks
        // ancestors.
        if(_view instanceof TextView && _view.isShown())
        {
            System.out.println(((TextView) _view).getText());
        }
        for(int i = 0; _view instanceof ViewGroup && i < ((ViewGroup) _view).getChildCount(); i ++)
        {
            print(((ViewGroup) _view).getChildAt(i));
        }
    }
}
