/*
 * Lazily created single shared holder for a list of parsed VCardEntry objects, null until a caller
 * assigns one.
 */
package grant.bt.contact.transfer.cache;

import com.android.vcard.VCardEntry;

import java.util.ArrayList;

public class ReceivedVcards
{
    static ReceivedVcards obj = null;

    public ArrayList<VCardEntry> received_contacts = null;

    private ReceivedVcards() {}

    public static ReceivedVcards instance()
    {
        if(obj == null)
        {
            obj = new ReceivedVcards();
        }

        return obj;
    }
}
