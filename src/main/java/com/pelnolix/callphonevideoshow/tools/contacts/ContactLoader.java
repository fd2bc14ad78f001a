/*
 * Reads phone rows from the contacts provider and turns them into Linkmen objects carrying name,
 * number and photo. loadAll walks every row with a non-empty number, decodes the contact photo or
 * a bundled default image, and copies the video id and title from the linkmenManager entry for the
 * same raw number. findByNumber walks the same rows, normalizes each number with FileUtil and
 * returns the first contact whose normalized number equals the argument, or null when none does or
 * the query yields no cursor. Both methods close the cursor only after their loop ends.
 */
package com.pelnolix.callphonevideoshow.tools.contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.object.Linkmen;
import com.pelnolix.callphonevideoshow.tools.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactLoader {
    /**
     * Column order matters: the methods read by index, so 0 is the name, 1 the number, 2 the photo
     * id and 3 the contact id.
     */
    private static final String[] PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

    public static List<Linkmen> loadAll(Context context) {
        List<Linkmen> linkmens = new ArrayList<>();

        Linkmen linkmen;
        ContentResolver cr = context.getContentResolver();
        // Queries phone data rows rather than contacts, so a contact with two numbers produces two
        // Linkmen entries.
        Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null, null);
        if (cur != null) {
            while (cur.moveToNext()) {
                String phone = cur.getString(1);
                if (TextUtils.isEmpty(phone)) {
                    continue;
                }
                String name = cur.getString(0);
                Long contactId = cur.getLong(3);
                Long photoId = cur.getLong(2);
                // A positive photo id means a photo is stored, and it is read through the contact
                // URI built from the contact id; otherwise the default drawable is decoded again
                // for this row.
                Bitmap contactBm = (photoId > 0) ?
                        BitmapFactory.decodeStream(ContactsContract.Contacts.openContactPhotoInputStream(cr,
                                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)))
                        : BitmapFactory.decodeResource(context.getResources(), R.drawable.default_contacts);
                linkmen = new Linkmen();
                // name
                linkmen.setName(name);
                // phone
                linkmen.mContactsNumber = phone;
                // icon
                linkmen.mContactsPhonto = contactBm;
                // setvideo info
                Linkmen tmp = AppState.getInstance().linkmenManager.findLinkmen(phone);
                linkmen.videoId = tmp.videoId;
                linkmen.videoTitle = tmp.videoTitle;
                linkmens.add(linkmen);
            }
            cur.close();
        }
        return linkmens;
    }

    public static Linkmen findByNumber(Context context, String number) {
        Linkmen linkmen = null;
        ContentResolver cr = context.getContentResolver();
        Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null, null);
        if (cur != null) {
            while (cur.moveToNext()) {
                String phone = cur.getString(1);
                if (TextUtils.isEmpty(phone)) {
                    continue;
                }
                // Normalizing happens before the comparison, so the caller's number must already
                // be in the same normalized form to match.
                phone = FileUtil.normalizeNumber(phone);
                String name = cur.getString(0);
                Long contactId = cur.getLong(3);
                Long photoId = cur.getLong(2);
                Bitmap contactBm = (photoId > 0) ?
                        BitmapFactory.decodeStream(ContactsContract.Contacts.openContactPhotoInputStream(cr,
                                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)))
                        : BitmapFactory.decodeResource(context.getResources(), R.drawable.default_contacts);
                // The first matching row wins and break stops the scan, so later rows with the
                // same number are ignored.
                if (phone.equals(number)) {
                    linkmen = new Linkmen();
                    linkmen.init(name, phone, contactBm);
                    break;
                }
            }
            cur.close();
        }
        return linkmen;
    }

}
