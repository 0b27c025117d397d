/*
 * Shows the contacts of a vCard passed in the launching intent as checkable rows and writes the
 * checked ones to the contacts provider in one batch. The parsed entries are kept in the
 * ReceivedVcards singleton and the display rows in ReceivedContacts. entries, the rows and choices
 * line up by index, which saveContacts relies on. The select-all box and the row choices are kept
 * in step through selectAll and checkSelectAllStatus.
 */
package grant.bt.contact.transfer;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.android.vcard.VCardEntry;

import grant.bt.contact.transfer.adapter.ContactsAdapter;
import grant.bt.contact.transfer.cache.ReceivedContacts;
import grant.bt.contact.transfer.cache.ReceivedVcards;
import grant.bt.contact.transfer.model.Contact;
import grant.bt.contact.transfer.utility.ContactUtility;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The contacts of a received vCard file, a checkbox each, saved into the phone's contacts.
 */
public class SharedContactsActivity extends Activity
{
    ArrayList<VCardEntry> entries = null;
    ArrayList<Boolean> choices = null;
    ContactsAdapter adapter = null;
    CheckBox selectAll = null;

    @Override
    protected void onCreate(Bundle _savedInstanceState)
    {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.activity_shared_contacts);

        // Without a data URI nothing is parsed, and whatever the ReceivedVcards singleton already
        // holds is shown; a failed open or parse is only printed, leaving that earlier value in
        // place.
        if(getIntent().getData() != null)
        {
            try
            {
                InputStream stream = getContentResolver().openInputStream(getIntent().getData());
                ReceivedVcards.instance().received_contacts = VCardEntry.parse(stream);
                stream.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        ArrayList<VCardEntry> received = ReceivedVcards.instance().received_contacts;
        // A null singleton list becomes an empty one, giving zero rows and an empty choices list.
        entries = ContactUtility.sortContacts(received != null ? received : new ArrayList<VCardEntry>());

        // Rows and entries share their indexes: both drop the same entries.
        ArrayList<Contact> contacts = ContactUtility.getContactToDisplay(entries);
        ReceivedContacts.instance().received_contacts = contacts;
        // One flag per row, all unchecked at first. The adapter, selectAll and saveContacts share
        // this very list object, so it is filled in place and never replaced.
        choices = new ArrayList<Boolean>(Collections.nCopies(contacts.size(), Boolean.FALSE));

        adapter = new ContactsAdapter(this, contacts, choices);
        RecyclerView rv = (RecyclerView) findViewById(R.id.contacts);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        selectAll = (CheckBox) findViewById(R.id.select_all);
    }

    /** The select-all checkbox's click: checks or clears every row. */
    public void selectAll(View _view)
    {
        Collections.fill(choices, selectAll.isChecked());
        adapter.notifyDataSetChanged();
    }

    /** Select-all is checked exactly when every row is; setChecked does not reach its click listener. */
    public void checkSelectAllStatus()
    {
        // Example: flags [true, false] give an unchecked box; with no rows the list holds no
        // false, so the box is checked.
        selectAll.setChecked(!choices.contains(Boolean.FALSE));
    }

    /** The save button's click. */
    public void saveContacts(View _view)
    {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        // Each checked index i inserts entries.get(i). Every entry's operations back-reference its
        // own raw-contact insert, so many contacts can share one batch.
        for(int i = 0; i < choices.size(); i ++)
        {
            if(choices.get(i))
            {
                entries.get(i).constructInsertOperations(operations);
            }
        }

        boolean saved = new ContactUtility(this).insertContacts(operations);
        Toast.makeText(this, saved ? R.string.contacts_saved : R.string.contacts_not_saved, Toast.LENGTH_LONG).show();
    }
}
