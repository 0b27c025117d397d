/*
 * Binds a list of Bluetooth devices to RecyclerView cards showing each device name, plus one extra
 * trailing row that is bound invisible. The adapter keeps the caller's list by reference, so
 * changes to it show only after the RecyclerView is notified. Tapping a card briefly blinks it,
 * and pairDevice separately launches the system PIN pairing screen for a given device.
 */
package grant.bt.contact.transfer.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import grant.bt.contact.transfer.R;

import java.util.ArrayList;

public class BTDeviceAdapter extends RecyclerView.Adapter<BTDeviceAdapter.ViewHolder>
{
    RecyclerView rv = null;
    ArrayList<BluetoothDevice> devices = null;
    Context context = null;

    public BTDeviceAdapter(Context _context, ArrayList<BluetoothDevice> _devices)
    {
        devices = _devices;
        context = _context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);
        this.rv = recyclerView;
    }

    //Create new Views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        //Create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_devices, parent, false);

        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    //Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // Positions at or past devices.size() are the padding row added by getItemCount; INVISIBLE
        // hides the card but keeps its space in the layout.
        if(position < devices.size())
        {
            final BluetoothDevice device = devices.get(position);

            holder.device_name.setText(device.getName());
            holder.cv.setVisibility(View.VISIBLE);

            holder.cv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View view)
                {
                    // Hides the tapped card and shows it again 50 ms later as a tap flash; the
                    // Handler posts to the looper of the thread handling the click.
                    view.setVisibility(View.INVISIBLE);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            view.setVisibility(View.VISIBLE);
                        }
                    }, 50);
                }
            });
        }
        else
        {
            holder.cv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount()
    {
        // Reports one row beyond the data: with 3 devices this returns 4, binding positions 0 to 2
        // and blanking 3. An empty list still yields one blank row.
        return devices.size() + 1;
    }

    public void pairDevice(BluetoothDevice device)
    {
        Intent i = new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST);
        i.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        i.putExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.PAIRING_VARIANT_PIN);
        // NEW_TASK lets startActivity run when context is not an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public boolean isOdd(int value)
    {
        // Tests the lowest bit: 5 & 1 is 1, so true; 4 & 1 is 0, so false; -3 & 1 is 1, so
        // negatives work too.
        return (value & 1) != 0;
    }

    //Provide a reference to the views for each data item
    //Complex data items may need more than one View per item, and you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        CardView cv;
        TextView device_name = null;

        ViewHolder(View _v)
        {
            super(_v);

            cv = (CardView) _v.findViewById(R.id.cv);

            device_name = (TextView) _v.findViewById(R.id.device_name);
        }
    }
}
