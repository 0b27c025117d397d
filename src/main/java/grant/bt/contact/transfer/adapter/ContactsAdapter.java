/*
 * Shows contacts as checkable cards in a RecyclerView and records each checkbox state in a choices
 * list indexed like contacts. Binding fills the name, number and photo and restores the checkbox
 * from choices. It then installs a listener that writes the new state back to the same index and
 * asks the owning SharedContactsActivity to re-evaluate its select-all state. One extra trailing
 * row is bound invisible.
 */
package grant.bt.contact.transfer.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import grant.bt.contact.transfer.R;
import grant.bt.contact.transfer.SharedContactsActivity;
import grant.bt.contact.transfer.model.Contact;

import java.util.ArrayList;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder>
{
    RecyclerView rv = null;
    ArrayList<Contact> contacts = null;
    ArrayList<Boolean> choices = null;
    SharedContactsActivity context = null;

    /**
     * Both lists are held by reference and must stay the same length, since every bound position
     * below contacts.size() is also read from choices.
     */
    public ContactsAdapter(SharedContactsActivity _context, ArrayList<Contact> _contacts, ArrayList<Boolean> _choices)
    {
        contacts = _contacts;
        choices = _choices;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts, parent, false);

        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    //Replace the contents of a view (invoked by the layout manager)
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        if(position < contacts.size())
        {
            final Contact contact = contacts.get(position);

            holder.contact_name.setText(contact.DISPLAY_NAME);

            holder.contact_number.setText(contact.PHONE);

            // A contact without a decoded photo falls back to the bundled contact drawable.
            if(contact.PHOTO != null)
            {
                holder.contact_image.setBackground(contact.PHOTO);
            }
            else
            {
                final Drawable drawable;

                // Both branches load the same resource; only older SDKs call Resources.getDrawable
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    drawable = ContextCompat.getDrawable(context, R.drawable.contact);
                }
                else
                {
                    drawable = context.getResources().getDrawable(R.drawable.contact);
                }

                holder.contact_image.setBackground(drawable);
            }

            // Detach the listener of a recycled row so it doesn't write into another position
            holder.is_checked.setOnCheckedChangeListener(null);

            // With the listener already detached, restoring the stored value neither rewrites
            // choices nor calls checkSelectAllStatus during binding.
            holder.is_checked.setChecked(choices.get(position));

            holder.is_checked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // Uses the position captured when this row was bound; the next bind replaces
                    // the listener, so the index stays tied to the contact the row currently
                    // shows.
                    choices.set(position, isChecked);

                    context.checkSelectAllStatus();
                }
            });

            holder.cv.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.cv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so edits through it change what is displayed.
     */
    public ArrayList<Contact> getContacts()
    {
        return contacts;
    }

    @Override
    public int getItemCount()
    {
        // Adds the blank trailing row: 10 contacts give 11 items, and choices is never read at
        // index 10.
        return contacts.size() + 1;
    }

    public boolean isOdd(int value)
    {
        return (value & 1) != 0;
    }

    //Provide a reference to the views for each data item
    //Complex data items may need more than one View per item, and you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        CardView cv = null;
        TextView contact_name = null;
        TextView contact_number = null;
        ImageView contact_image = null;
        CheckBox is_checked = null;

        ViewHolder(View _v)
        {
            super(_v);

            cv = (CardView) _v.findViewById(R.id.cv);
            contact_name = (TextView) _v.findViewById(R.id.contact_name);
            contact_number = (TextView) _v.findViewById(R.id.contact_number);
            contact_image = (ImageView) _v.findViewById(R.id.contact_image);
            is_checked = (CheckBox) _v.findViewById(R.id.is_checked);
        }
    }
}
