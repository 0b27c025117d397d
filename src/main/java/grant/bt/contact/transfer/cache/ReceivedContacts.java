/*
 * Lazily created single shared holder for a list of Contact objects; the list is null until a
 * caller assigns it.
 */
package grant.bt.contact.transfer.cache;

import grant.bt.contact.transfer.model.Contact;

import java.util.ArrayList;

public class ReceivedContacts
{
    static ReceivedContacts obj = null;

    public ArrayList<Contact> received_contacts = null;

    private ReceivedContacts() {}

    public static ReceivedContacts instance()
    {
        if(obj == null)
        {
            obj = new ReceivedContacts();
        }

        return obj;
    }
}
