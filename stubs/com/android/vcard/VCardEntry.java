/*
 * Stand-in for Android's vCard library, which no registry serves: the members that the app calls, the
 * parsing handed on to ez-vcard.
 */
package com.android.vcard;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.property.Photo;
import ezvcard.property.StructuredName;
import ezvcard.property.Telephone;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class VCardEntry
{
    NameData nameData = new NameData();
    List<PhoneData> phoneList = null;
    List<PhotoData> photoList = null;

    /** Reads every card: FN, else N, is the display name; a list is null where the card has none. */
    public static ArrayList<VCardEntry> parse(InputStream _stream) throws IOException
    {
        ArrayList<VCardEntry> entries = new ArrayList<VCardEntry>();

        for(VCard card : Ezvcard.parse(_stream).all())
        {
            VCardEntry entry = new VCardEntry();
            StructuredName n = card.getStructuredName();

            // A card with neither FN nor N keeps an empty name here, while Android's library falls
            // back to other fields such as an email or number.
            if(card.getFormattedName() != null)
            {
                entry.nameData.displayName = card.getFormattedName().getValue();
            }
            else if(n != null)
            {
                entry.nameData.displayName = ((n.getGiven() != null ? n.getGiven() : "") + " " + (n.getFamily() != null ? n.getFamily() : "")).trim();
            }

            ArrayList<PhoneData> phones = new ArrayList<PhoneData>();
            for(Telephone telephone : card.getTelephoneNumbers())
            {
                phones.add(new PhoneData(telephone.getText()));
            }
            entry.phoneList = phones.isEmpty() ? null : phones;

            ArrayList<PhotoData> photos = new ArrayList<PhotoData>();
            for(Photo photo : card.getPhotos())
            {
                photos.add(new PhotoData(photo.getData()));
            }
            entry.photoList = photos.isEmpty() ? null : photos;

            entries.add(entry);
        }

        return entries;
    }

    public NameData getNameData()
    {
        return nameData;
    }

    public List<PhoneData> getPhoneList()
    {
        return phoneList;
    }

    public List<PhotoData> getPhotoList()
    {
        return photoList;
    }

    /** Adds the operations that insert this entry as a new raw contact, with its name, numbers and photo. */
    public void constructInsertOperations(ArrayList<ContentProviderOperation> _operations)
    {
        int rawContact = _operations.size();
        _operations.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).withValue(RawContacts.ACCOUNT_NAME, null).build());
        addData(_operations, rawContact, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, CommonDataKinds.StructuredName.DISPLAY_NAME, nameData.displayName);

        for(int i = 0; (phoneList != null) && (i < phoneList.size()); i ++)
        {
            addData(_operations, rawContact, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.NUMBER, phoneList.get(i).getNumber());
        }

        // Only names, numbers and the first photo are written; Android's library also inserts the
        // card's other fields, such as emails and addresses, and every photo.
        if((photoList != null) && (photoList.get(0).getBytes() != null))
        {
            addData(_operations, rawContact, CommonDataKinds.Photo.CONTENT_ITEM_TYPE, CommonDataKinds.Photo.PHOTO, photoList.get(0).getBytes());
        }
    }

    static void addData(ArrayList<ContentProviderOperation> _operations, int _rawContact, String _mimeType, String _key, Object _value)
    {
        _operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                .withValueBackReference(Data.RAW_CONTACT_ID, _rawContact)
                .withValue(Data.MIMETYPE, _mimeType)
                .withValue(_key, _value)
                .build());
    }

    public static class NameData
    {
        public String displayName = "";
    }

    public static class PhoneData
    {
        String number;

        PhoneData(String _number)
        {
            number = _number;
        }

        public String getNumber()
        {
            return number;
        }
    }

    public static class PhotoData
    {
        byte[] bytes;

        PhotoData(byte[] _bytes)
        {
            bytes = _bytes;
        }

        public byte[] getBytes()
        {
            return bytes;
        }
    }
}
