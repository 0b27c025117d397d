/*
 * Opens SharedContactsActivity on a three-card vCard written to target/ and checks the rows, the
 * select-all box and the saved batch. row reads a view from the holder at an adapter position, so
 * it needs that row laid out.
 */
package grant.bt.contact.transfer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SharedContactsActivityTest
{
    SharedContactsActivity activity;

    @Before
    public void open() throws Exception
    {
        File file = new File("target/contacts.vcf");
        // Card one has two numbers, card two only an N property, and card three a lower-case FN.
        // The tests expect just two rows, bob Stone then Carol Adams. So the two-number card is
        // not listed, and the order ignores letter case, since plain string order would put Carol
        // first.
        Files.write(file.toPath(), ("BEGIN:VCARD\nFN:Carol Two\nTEL:101\nTEL:102\nEND:VCARD\nBEGIN:VCARD\nN:Adams;Carol\nTEL:103\nEND:VCARD\n"
                + "BEGIN:VCARD\nFN:bob Stone\nTEL:104\nEND:VCARD\n").getBytes());
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/x-vcard");
        activity = Robolectric.buildActivity(SharedContactsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
    }

    View row(int _position, int _id)
    {
        return ((RecyclerView) activity.findViewById(R.id.contacts)).findViewHolderForAdapterPosition(_position).itemView.findViewById(_id);
    }

    @Test
    public void showsOneNumberContactsByNameWithDefaultPicture()
    {
        assertEquals("bob Stone", ((TextView) row(0, R.id.contact_name)).getText());
        assertEquals("104", ((TextView) row(0, R.id.contact_number)).getText());
        assertEquals("Carol Adams", ((TextView) row(1, R.id.contact_name)).getText());
        assertEquals(R.drawable.contact, shadowOf(row(1, R.id.contact_image).getBackground()).getCreatedFromResId());
        // The row after the two contacts is present but hidden.
        assertEquals(View.INVISIBLE, row(2, R.id.cv).getVisibility());
    }

    @Test
    public void selectAllKeepsInStepWithRows()
    {
        CheckBox selectAll = (CheckBox) activity.findViewById(R.id.select_all);
        selectAll.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((CheckBox) row(0, R.id.is_checked)).isChecked() && ((CheckBox) row(1, R.id.is_checked)).isChecked());

        // Unticking one row clears select-all while the other row stays ticked; ticking it again
        // restores select-all.
        row(1, R.id.is_checked).performClick();
        assertFalse(selectAll.isChecked());
        assertTrue(((CheckBox) row(0, R.id.is_checked)).isChecked());
        row(1, R.id.is_checked).performClick();
        assertTrue(selectAll.isChecked());
    }

    @Test
    public void saveWritesCheckedContactsAsOneBatch()
    {
        // Only row 1, Carol Adams with number 103, is ticked before saving.
        row(1, R.id.is_checked).performClick();
        activity.findViewById(R.id.save).performClick();

        // Robolectric's content resolver records the batch applied to the contacts authority, so
        // its text can be searched.
        String batch = shadowOf(activity.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY).toString();
        assertTrue(batch, batch.contains("Carol Adams") && batch.contains("103") && !batch.contains("bob"));
        assertEquals("Contacts saved", ShadowToast.getTextOfLatestToast());
    }
}
