/*
 * Lists the phone's bonded Bluetooth devices in a RecyclerView and hands the ad area, the options
 * menu, the back key and each lifecycle step to one Revenue object. onCreate must build that
 * object before any other callback runs, because every later method calls it without a null check.
 * The remove-ads item is the only menu item handled here; all others go to the superclass.
 */
package grant.bt.contact.transfer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import grant.bt.contact.transfer.Revenue.Revenue;
import grant.bt.contact.transfer.adapter.BTDeviceAdapter;

import java.util.ArrayList;

/**
 * The launcher: the phone's paired Bluetooth devices, with the ads under them.
 */
public class MainActivity extends Activity
{
    Revenue revenue = null;

    @Override
    protected void onCreate(Bundle _savedInstanceState)
    {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.activity_main);

        // The bonded set is copied into a list so the adapter can reach devices by position, in
        // the set's iteration order.
        ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>(BluetoothAdapter.getDefaultAdapter().getBondedDevices());

        RecyclerView rv = (RecyclerView) findViewById(R.id.devices);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new BTDeviceAdapter(this, devices));

        // Created after setContentView, because the banner container is looked up by id in the
        // inflated layout.
        revenue = new Revenue(this, (LinearLayout) findViewById(R.id.ad_layout));
        revenue.initialize();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu _menu)
    {
        getMenuInflater().inflate(R.menu.main, _menu);
        revenue.manageMenuList(_menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem _item)
    {
        if(_item.getItemId() == R.id.remove_ads)
        {
            revenue.removeAds();

            return true;
        }

        return super.onOptionsItemSelected(_item);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        revenue.onStart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        revenue.onResume();
    }

    @Override
    protected void onPause()
    {
        revenue.onPause();
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        revenue.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        revenue.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called, so closing is left to Revenue; the AdMob and Amazon
        // handlers' onBackPressed call finish themselves, after the interstitial where one is
        // shown.
        revenue.onBackPressed();
    }
}
