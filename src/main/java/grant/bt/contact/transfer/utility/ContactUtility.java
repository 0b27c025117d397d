/*
 * Turns parsed vCard entries into Contact objects for display, orders entries by display name, and
 * writes contacts to the device through a batch of content provider operations.
 * getContactToDisplay and sortContacts both keep only entries with exactly one phone number, so
 * they yield matching sets. The static methods need no Context. insertContacts uses the context
 * set by the one-argument constructor, which the no-argument constructor leaves null.
 */
package grant.bt.contact.transfer.utility;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.ContactsContract;

import com.android.vcard.VCardEntry;

import grant.bt.contact.transfer.model.Contact;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContactUtility
{
    Context context = null;

    public ContactUtility()
    {
    }

    //Constructor
    public ContactUtility(Context _context)
    {
        context = _context;
    }

    /**
     * A null list yields an empty result. Entries with zero or several phones are dropped: inputs
     * with 1, 2 and 0 numbers produce one Contact.
     */
    public static ArrayList<Contact> getContactToDisplay(ArrayList<VCardEntry> _contacts)
    {
        ArrayList<Contact> contacts = new ArrayList<Contact>();

        if(_contacts == null)
        {
            return contacts;
        }

        for(VCardEntry v_card_entry : _contacts)
        {
            List<VCardEntry.PhoneData> phones = v_card_entry.getPhoneList();
            VCardEntry.NameData name = v_card_entry.getNameData();
            List<VCardEntry.PhotoData> photos = v_card_entry.getPhotoList();

            if((phones == null) || (phones.size() != 1))
            {
                continue;
            }

            Contact contact = new Contact();
            contact.DISPLAY_NAME = name.displayName;
            contact.PHONE = phones.get(0).getNumber();

            // Only the first photo is decoded; if decoding fails, createFromStream returns null
            // and PHOTO stays null.
            if(photos != null)
            {
                byte[] photoData = photos.get(0).getBytes();
                if(photoData != null)
                {
                    contact.PHOTO = Drawable.createFromStream(new ByteArrayInputStream(photoData), null);
                }
            }

            contacts.add(contact);
        }

        return contacts;
    }

    /**
     * Applies the whole batch under the contacts authority. Any exception is printed and reported
     * as false, so true means applyBatch returned normally.
     */
    public boolean insertContacts(ArrayList<ContentProviderOperation> _contact_operations)
    {
        try
        {
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, _contact_operations);
        }
        catch (Exception e)
        {
            e.printStackTrace();

            return false;
        }

        return true;
    }

    /**
     * Maps each single-phone entry to its display name, sorts the map by those names, then reads
     * the keys back in that order.
     */
    public static ArrayList<VCardEntry> sortContacts(ArrayList<VCardEntry> _contacts)
    {
        HashMap<VCardEntry, String> contactsInMap = new HashMap<VCardEntry, String>();

        for(VCardEntry contact : _contacts)
        {
            List<VCardEntry.PhoneData> phones = contact.getPhoneList();
            VCardEntry.NameData name = contact.getNameData();

            if((phones != null) && (phones.size() == 1))
            {
                contactsInMap.put(contact, name.displayName);
            }
        }

        Map<VCardEntry, String> map = sortByComparator(contactsInMap);

        ArrayList<VCardEntry> list = new ArrayList<VCardEntry>();

        for (Map.Entry<VCardEntry, String> entry : map.entrySet())
        {
            list.add(entry.getKey());
        }

        return list;
    }

    /**
     * Sorts entries by value, ignoring case in the default locale, and copies them into a
     * LinkedHashMap whose insertion order keeps that sequence. Plain compareTo would put "Carl"
     * before "bob" because uppercase letters sort first; lowercasing gives bob, Carl.
     * Collections.sort is stable, so equal names keep the HashMap's unspecified iteration order.
     */
    private static Map<VCardEntry, String> sortByComparator(Map<VCardEntry, String> unsortMap)
    {
        // Convert Map to List
        List<Map.Entry<VCardEntry, String>> list = new LinkedList<Map.Entry<VCardEntry, String>>(unsortMap.entrySet());

        // Sort list with comparator, to compare the Map values
        Collections.sort(list, new Comparator<Map.Entry<VCardEntry, String>>()
        {
            public int compare(Map.Entry<VCardEntry, String> o1, Map.Entry<VCardEntry, String> o2)
            {
                return (o1.getValue().toLowerCase(Locale.getDefault())).compareTo(o2.getValue().toLowerCase(Locale.getDefault()));
            }
        });

        // Convert sorted map back to a Map
        Map<VCardEntry, String> sortedMap = new LinkedHashMap<VCardEntry, String>();
        for (Iterator<Map.Entry<VCardEntry, String>> it = list.iterator(); it.hasNext();)
        {
            Map.Entry<VCardEntry, String> entry = it.next();
            sortedMap.put(entry.getKey(), entry.getValue());
        }

        return sortedMap;
    }
}
