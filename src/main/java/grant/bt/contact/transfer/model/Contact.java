/*
 * Mutable record of one contact's display name, single phone number and optional photo.
 */
package grant.bt.contact.transfer.model;

import android.graphics.drawable.Drawable;

public class Contact
{
    public String DISPLAY_NAME = null;
    public String PHONE = null;
    public Drawable PHOTO = null;
}
